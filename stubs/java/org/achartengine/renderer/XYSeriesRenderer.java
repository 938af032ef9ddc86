// Stands in for AChartEngine's XYSeriesRenderer (not served): a line series' point marks.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	/**
	 * Null default: no marks, unlike library's POINT.
	 */
	public PointStyle pointStyle;
	public boolean fillPoints;

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}
}
