/*
 * The response carrying mileage, fuel price, and month-level fuel, cost, speed, distance and
 * duration, plus two comparison rates against similar vehicles. The class does no arithmetic, so
 * nothing here links, say, monthFuelCost to monthFuel and fuelPrice.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class FuelConsumptionBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Every figure here is kept as a string. Callers must parse it, and must handle null or
	 * non-numeric text before doing arithmetic.
	 */
	public static class Detail {

		/** 当前里程 */
		public String currentMiles;
		/** 同版本车型平均油耗 */
		public String sameVehicleFuelConsumption;
		/** 击败油耗相同车型用户 */
		public String defeatSameStyleRate;
		/** 油价 */
		public String fuelPrice;
		/** 超越同样排量车排名比例 */
		public String defeatSameDisplRate;
		/** 当月综合油耗 */
		public String comprehensiveFuelConsumption;
		/** 月耗油 */
		public String monthFuel;
		/** 月耗油费用 */
		public String monthFuelCost;
		/** 月油耗 */
		public String monthFuelConsumption;
		/** 月平均车速 */
		public String monthSpeed;
		/** 月行驶里程 */
		public String monthMile;
		/** 月行驶时间 */
		public String monthDuration;

	}
}
