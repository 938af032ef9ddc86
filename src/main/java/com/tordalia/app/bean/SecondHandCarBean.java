/*
 * Serves both the used-car list and one car's detail. vehicleList holds list rows, while picUrl
 * and the many string fields describe a single car. Each part stays null when the response fills
 * only the other.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class SecondHandCarBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<SecondHandCar> vehicleList;
		public String[] picUrl;
		public String productName, mobilephone, displacement, color, vehicleDesc, deptId, source, price, marketPrice,
			licenseDate, age, distanceRun, transmissionType, driveType, innerColor, producingArea, producingDate;
	}

	public static class SecondHandCar {
		public String recUid, productName, price, publishTime, age, distanceRun, picUrl;
	}
}
