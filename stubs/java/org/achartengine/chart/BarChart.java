// Stands in for AChartEngine's BarChart (not served): only its Type; GraphicalView draws the bars.
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		/**
		 * Only DEFAULT; the library also has STACKED.
		 */
		DEFAULT
	}
}
