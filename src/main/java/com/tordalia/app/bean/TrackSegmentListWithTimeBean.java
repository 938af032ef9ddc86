/*
 * Reply bean for a trip's segment list, with its fuel and mileage totals kept as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class TrackSegmentListWithTimeBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String averageFuel, fuelCost, totalFuelAge, totalMileAge;
		public ArrayList<RoadSegItem> segList;
	}
}
