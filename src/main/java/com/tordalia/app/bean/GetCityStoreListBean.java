/*
 * The response grouping stores by city. Each store has three separate phones (sale, service and
 * rescue), and any of them may be null if not filled.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class GetCityStoreListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<City> cityList;
	}

	public static class City {
		public String cityId;
		public String cityName;
		public ArrayList<Store> storeList;
	}

	public static class Store {
		public String storeId;
		public String storeName;
		public String salePhone;
		public String servicePhone;
		public String rescuePhone;
	}
}
