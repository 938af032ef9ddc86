// Stands in for AChartEngine's SimpleSeriesRenderer (not served): how one series is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
	public int color;
	public boolean displayChartValues;

	/** setColor */
	public void a(int color) {
		this.color = color;
	}

	/** setDisplayChartValues */
	public void a(boolean display) {
		displayChartValues = display;
	}
}
