/*
 * The response listing maintenance guides, each a name with its item strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class MaintainGuideBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<MaintainGuide> guideList;
	}

	public static class MaintainGuide {
		public String name;
		public ArrayList<String> item;
	}
}
