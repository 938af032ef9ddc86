/*
 * Reply bean for one reported accident: status is an int, the coordinates are doubles, and every
 * other field is a string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleDangerDetailBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public int status;
		public String realName, mobilePhone, lpno, insuranceId, occurTime, reportTime, address, detail, dangerTime, photoUrls;
		public double latitude, longitude;
	}
}
