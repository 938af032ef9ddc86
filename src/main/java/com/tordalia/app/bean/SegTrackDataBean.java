/*
 * A track response: an ordered list of points, each a pair of latitude and longitude doubles.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class SegTrackDataBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<PointList> pointList;
	}

	public static class PointList {
		public double latitude, longitude;
	}
}
