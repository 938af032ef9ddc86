/*
 * A table-shaped response. metaTitle is a list of titles and tableData a list of rows of strings.
 * Nothing ties a row's length to the title count.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class RealTimeDetectHtmlBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<String> metaTitle;
		public ArrayList<ArrayList<String>> tableData;
	}
}
