/*
 * The response listing insurance companies as pairs of id and name.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class InsuranceCorpListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<CorpInfo> corpList;
	}

	public static class CorpInfo {
		public String corpId;
		public String name;
	}
}
