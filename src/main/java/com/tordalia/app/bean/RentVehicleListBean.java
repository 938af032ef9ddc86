/*
 * The rental list response. Each entry has recUid, one picUrl and summary fields, all strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class RentVehicleListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<Info> vehicleList;
	}

	public static class Info {
		public String recUid, picUrl, productName, dailyRentPrice, color, deptName, engineDisplacement;
	}
}
