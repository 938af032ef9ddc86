// Stands in for AChartEngine's XYMultipleSeriesRenderer (not served): titles, ranges, colours and
// labels of an XY chart; GraphicalView reads the fields.
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	public final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	public final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	public String chartTitle = "", xTitle = "", yTitle = "";
	/**
	 * Text sizes default to 0 here, so text stays invisible until set; the library starts from
	 * nonzero sizes.
	 */
	public float chartTitleTextSize, axisTitleTextSize, labelsTextSize, legendTextSize, pointSize = 3;
	/**
	 * Axis ranges default to 0 and are never taken from the data, whereas the library computes
	 * unset ranges from the series.
	 */
	public double xMin, xMax, yMin, yMax, barSpacing;
	/**
	 * Colours default to 0, transparent, unlike the library's visible defaults.
	 */
	public int axesColor, labelsColor, marginsColor, backgroundColor, xLabelsColor, yLabelsColor, xLabels = 5, yLabels = 5;
	public int[] margins = { 20, 30, 10, 20 };
	public Align xLabelsAlign = Align.CENTER, yLabelsAlign = Align.CENTER;
	public boolean showLegend = true, showGrid, applyBackgroundColor;

	public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
	public void setLabelsTextSize(float size) { labelsTextSize = size; }
	public void setLegendTextSize(float size) { legendTextSize = size; }
	public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
	public void setPointSize(float size) { pointSize = size; }
	public void setChartTitle(String title) { chartTitle = title; }
	public void setXTitle(String title) { xTitle = title; }
	public void setYTitle(String title) { yTitle = title; }
	public void setXAxisMin(double v) { xMin = v; }
	public void setXAxisMax(double v) { xMax = v; }
	public void setYAxisMin(double v) { yMin = v; }
	public void setYAxisMax(double v) { yMax = v; }
	public void setBarSpacing(double v) { barSpacing = v; }
	public void setBackgroundColor(int color) { backgroundColor = color; }
	public void setAxesColor(int color) { axesColor = color; }
	public void setLabelsColor(int color) { labelsColor = color; }
	public void setMarginsColor(int color) { marginsColor = color; }
	public void setXLabelsColor(int color) { xLabelsColor = color; }
	/** one scale only */
	public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
	public void setXLabelsAlign(Align align) { xLabelsAlign = align; }
	public void setYLabelsAlign(Align align) { yLabelsAlign = align; }
	public void setXLabels(int n) { xLabels = n; }
	public void setYLabels(int n) { yLabels = n; }
	public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
	/** top, left, bottom, right */
	public void setMargins(int[] m) { margins = m; }
	public void addSeriesRenderer(SimpleSeriesRenderer r) { renderers.add(r); }
	public int getSeriesRendererCount() { return renderers.size(); }
	public SimpleSeriesRenderer getSeriesRendererAt(int i) { return renderers.get(i); }
	public void setShowLegend(boolean show) { showLegend = show; }
	public void setShowGrid(boolean show) { showGrid = show; }
	public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
	/** GraphicalView neither zooms nor pans */
	public void setZoomEnabled(boolean x, boolean y) { }
	public void setPanEnabled(boolean x, boolean y) { }
}
