/*
 * Reply bean for a rescue request: an int status and the rescue time as a string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleRescueDetailBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public int status;
		public String rescueTime;
	}
}
