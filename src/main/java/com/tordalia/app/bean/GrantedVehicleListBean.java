/*
 * The response listing granted vehicles. latitude and longitude are primitive doubles, so a
 * missing value reads as 0.0, a real point, not null. distance stays a string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class GrantedVehicleListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<GrantedVehicle> vehicleList;
	}

	public static class GrantedVehicle {
		public String objId;
		public String lpno;
		public String idName;
		public String picture;
		public String curUser;
		public String curUserPhone;
		public String serviceTypeDesc;
		public String distance;
		public double latitude;
		public double longitude;
	}
}
