// Stands in for AChartEngine's SimpleSeriesRenderer (not served): how one series is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
	/**
	 * Transparent by default; the library's is blue.
	 */
	public int color;
	public boolean displayChartValues;

	public void setColor(int color) {
		this.color = color;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}
}
