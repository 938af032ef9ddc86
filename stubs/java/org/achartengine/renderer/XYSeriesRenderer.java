// Stands in for AChartEngine's XYSeriesRenderer (not served): a line series' point marks.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	public PointStyle pointStyle;
	public boolean fillPoints;

	/** setPointStyle */
	public void a(PointStyle style) {
		pointStyle = style;
	}

	/** setFillPoints */
	public void b(boolean fill) {
		fillPoints = fill;
	}
}
