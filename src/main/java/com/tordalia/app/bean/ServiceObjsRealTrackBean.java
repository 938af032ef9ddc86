/*
 * The real-time track response lists objects with current and last coordinates and int status
 * fields, while speed and time stay strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class ServiceObjsRealTrackBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<Track> objList;
	}

	public static class Track {
		public String posSpeed, posTime;
		public int onlineStatus, ispublic, invisibleStatus, posDirection;
		public double latitude, longitude, lastLatitude, lastLongitude;

		public int getposDirection() {
			return posDirection;
		}
	}
}
