/*
 * The response listing repair shops, each with an icon, a name and a url, under the field name
 * corpList.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class RepairBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<Repair> corpList;
	}

	public static class Repair {
		public String icon, name, url;
	}
}
