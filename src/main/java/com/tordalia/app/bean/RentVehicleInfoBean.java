/*
 * Rental vehicle detail: an array of picture URLs plus rent prices, deposit, overage prices and a
 * description, all strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class RentVehicleInfoBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String[] picUrl;
		public String mobilephone, dailyRentPrice, monthRentPrice, color, engineDisplacement, transmissionType,
			cityName, deptName, deposit, timeoutPrice, mileoutPrice, driveMode, vehicleDesc;
	}
}
