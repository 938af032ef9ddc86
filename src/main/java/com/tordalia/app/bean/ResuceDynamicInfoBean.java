/*
 * Live rescue status: text fields plus rescue-vehicle and user coordinates as primitive doubles,
 * which default to 0.0.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class ResuceDynamicInfoBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String rescueStartTime, rescueVehicleId, note, resuceDirection;
		public double resuceLatitude, resuceLongitude, userLatitude, userLongitude;
	}
}
