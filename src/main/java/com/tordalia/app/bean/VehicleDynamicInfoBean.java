/*
 * Reply bean for a vehicle's live readings: speed is an int, and every other reading arrives as a
 * string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleDynamicInfoBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String distanceTotal, instantFuelConsumption, totalFuelConsumption, storageBatteryVoltage,
			rotateSpeed, coolLiquidTemp;
		public int speed;
	}
}
