/*
 * The maintenance response: the plate and current miles, then for each entry the days and miles
 * left, the vendor, and two packages, lastMaintainItem and maintainItem, each a list of item
 * strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class MaintainBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String lpno;
		public String currentMiles;
		public ArrayList<Maintain> vehicleList;
	}

	public static class Maintain {
		public String maintainDaysLeft;
		public String maintainMilesLeft;
		public String vendorName;
		public MaintainItem lastMaintainItem;
		public MaintainItem maintainItem;
	}

	public static class MaintainItem {
		public ArrayList<String> packageDetail;
	}
}
