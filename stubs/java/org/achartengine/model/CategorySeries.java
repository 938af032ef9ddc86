// Stands in for AChartEngine's CategorySeries (not served): titled values, the nth at x = n.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final String title;
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	/**
	 * No category names, unlike the library's add(String, double).
	 */
	public void add(double value) {
		values.add(value);
	}

	public XYSeries toXYSeries() {
		XYSeries s = new XYSeries(title, 0);
		for (int i = 0; i < values.size(); i++) {
			s.add(i + 1, values.get(i));
		}
		return s;
	}
}
