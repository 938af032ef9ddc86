/*
 * The response listing insurers by name, icon and URL, with no id, unlike InsuranceCorpListBean.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class InsureCorpListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<Insure> corpList;
	}

	public static class Insure {
		public String name;
		public String insureIcon;
		public String insureUrl;
	}
}
