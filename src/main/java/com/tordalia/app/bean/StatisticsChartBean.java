/*
 * Mileage and fuel statistics. detail holds one set of figures itself plus dayList, a list of
 * per-day sets with the same fields.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class StatisticsChartBean extends OFBaseBean {
	public Detail detail;

	public static class Detail extends StatisticsChart {
		public ArrayList<StatisticsChart> dayList;
	}

	public static class StatisticsChart {
		public String day, mile, dayMile, fuel, dayFuel, fuelCost, hkmFuel;

		/**
		 * Each getter parses its string again on every call. For example, "12.50" gives 12.5, null
		 * throws NullPointerException, and text that is not a number throws NumberFormatException.
		 */
		public double getMile() {
			return Double.parseDouble(mile);
		}
		public double getDayMile() {
			return Double.parseDouble(dayMile);
		}
		public double getFuel() {
			return Double.parseDouble(fuel);
		}
		public double getDayFuel() {
			return Double.parseDouble(dayFuel);
		}
		public double getFuelCost() {
			return Double.parseDouble(fuelCost);
		}
		public double getHKMFuel() {
			return Double.parseDouble(hkmFuel);
		}
	}
}
