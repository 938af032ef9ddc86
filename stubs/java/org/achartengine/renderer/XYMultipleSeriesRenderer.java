// Stands in for AChartEngine's XYMultipleSeriesRenderer (not served): titles, ranges, colours and
// labels of an XY chart, under the one-letter names the chart/ builders call; GraphicalView reads the fields.
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	public final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	public final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	public String chartTitle = "", xTitle = "", yTitle = "";
	public float chartTitleTextSize, axisTitleTextSize, labelsTextSize, legendTextSize, pointSize = 3;
	public double xMin, xMax, yMin, yMax, barSpacing;
	public int axesColor, labelsColor, marginsColor, backgroundColor, xLabelsColor, yLabelsColor, xLabels = 5, yLabels = 5;
	public int[] margins = { 20, 30, 10, 20 };
	public Align xLabelsAlign = Align.CENTER, yLabelsAlign = Align.CENTER;
	public boolean showLegend = true, showGrid, applyBackgroundColor;

	public void a(float size) { chartTitleTextSize = size; }
	public void b(float size) { labelsTextSize = size; }
	public void c(float size) { legendTextSize = size; }
	public void e(float size) { axisTitleTextSize = size; }
	public void f(float size) { pointSize = size; }
	public void a(String title) { chartTitle = title; }
	public void b(String title) { xTitle = title; }
	public void c(String title) { yTitle = title; }
	public void a(double v) { xMin = v; }
	public void b(double v) { xMax = v; }
	public void c(double v) { yMin = v; }
	public void d(double v) { yMax = v; }
	public void e(double v) { barSpacing = v; }
	public void b(int color) { backgroundColor = color; }
	public void c(int color) { axesColor = color; }
	public void d(int color) { labelsColor = color; }
	public void s(int color) { marginsColor = color; }
	public void w(int color) { xLabelsColor = color; }
	/** setYLabelsColor(scale, color): one scale only */
	public void a(int scale, int color) { yLabelsColor = color; }
	public void a(Align align) { xLabelsAlign = align; }
	public void b(Align align) { yLabelsAlign = align; }
	public void p(int n) { xLabels = n; }
	public void r(int n) { yLabels = n; }
	public void a(double x, String text) { xTextLabels.put(x, text); }
	/** top, left, bottom, right */
	public void a(int[] m) { margins = m; }
	public void a(SimpleSeriesRenderer r) { renderers.add(r); }
	public int c() { return renderers.size(); }
	public SimpleSeriesRenderer a(int i) { return renderers.get(i); }
	public void c(boolean show) { showLegend = show; }
	public void d(boolean show) { showGrid = show; }
	public void e(boolean apply) { applyBackgroundColor = apply; }
	/** setZoomEnabled(x, y), setPanEnabled(x, y): GraphicalView neither zooms nor pans */
	public void a(boolean x, boolean y) { }
	public void b(boolean x, boolean y) { }
}
