/*
 * A position response with longitude and latitude as strings that need parsing.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PositionBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String longitude, latitude;
	}
}
