// Stands in for AChartEngine's XYSeries (not served): a titled list of (x, y) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	/** scale: the y scale number, one scale only here */
	public XYSeries(String title, int scale) {
		this.title = title;
	}

	public void add(double x, double y) {
		// Points keep insertion order; the library keeps them sorted by x.
		points.add(new double[] { x, y });
	}

	public String getTitle() {
		return title;
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int i) {
		return points.get(i)[0];
	}

	public double getY(int i) {
		return points.get(i)[1];
	}
}
