/*
 * A three-level response. detail holds letter groups, each group holds its cities, and each city
 * has its id, its name and its province id.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class CityTreeFirstLetterBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<ProvinceInfo> letterList;
	}

	public static class ProvinceInfo {
		public String letter;
		public ArrayList<CityInfo> cityList;
	}

	public static class CityInfo {
		public String cityId;
		public String cityName;
		public String provinceId;
	}
}
