package com.tordalia.app.chart;

public enum ChartType {

	/**
	 * The order here sets the ordinal values of the enum constants.
	 */
	Fuel, Mile, fuelCost//耗油量 ,,里程，,耗油费
}
