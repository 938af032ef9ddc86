// Stands in for AChartEngine's PointStyle (not served): the point shapes the charts use.
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * Only CIRCLE; the library also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
	 */
	CIRCLE
}
