/*
 * The response listing rescue organisations. Each has a name, description, address and phone, with
 * distance and coordinates as strings to be parsed before any map or sorting use.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class SosOtherListBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Holds one rescue organisation. Distance and coordinates are strings.
	 */
	public static class ResuceOrgList {

		public String orgName;
		public String desc;
		public String orgAddress;
		public String distance;
		public String phone;
		public String latitude;
		public String longitude;

	}

	public static class Detail {
		public ArrayList<ResuceOrgList> resuceOrgList;
	}
}
