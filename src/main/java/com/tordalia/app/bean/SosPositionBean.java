/*
 * The response naming the nearest rescue department with its phone, note, address, coordinates and
 * id.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class SosPositionBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Holds the nearest rescue point. Distance is a decimal string, as the sample value beside it
	 * shows.
	 */
	public static class Detail {
		public String rescuePhone;// 救援电话
		public String deptNote;// 机构备注
		public String longitude;
		/**
		 * Sorting by this text misorders values: "9.5" sorts after "16.87" because '9' > '1'.
		 */
		public String distance;// "16.8742700",
		public String address;
		public String deptName;
		public String latitude;
		public String deptId;// "3170"
	}
}
