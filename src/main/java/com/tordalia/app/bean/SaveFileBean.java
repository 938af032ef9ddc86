/*
 * An upload response whose detail returns the stored file's URL.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class SaveFileBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String fileUrl;
	}
}
