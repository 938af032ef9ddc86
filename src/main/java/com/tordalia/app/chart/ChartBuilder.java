package com.tordalia.app.chart;

import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Base for the chart builders. Each helper assumes its parallel arrays and lists are at least as
 * long as titles or colors. A shorter one throws an index exception.
 */
public abstract class ChartBuilder {

	/**
	 * Builds a series of XY data for the chart.
	 * 
	 * @param titles
	 *            the series titles
	 * @param xValues
	 *            the x values for each series
	 * @param yValues
	 *            the y values for each series
	 * @return the XY data series
	 */
	protected XYMultipleSeriesDataset createSeriesWithX(String[] titles, List<double[]> xValues, List<double[]> yValues) {

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		// A maxPoint of 0 is passed straight to every XYSeries this creates.
		fillSeries(dataset, titles, xValues, yValues, 0);

		return dataset;
	}

	protected XYMultipleSeriesDataset createSeries(String[] titles, List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < titles.length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);
			// values.get(i) pairs with titles[i], so values needs one array per title. A day with
			// no data stays as a 0 bar.
			for (double value : values.get(i)) {
				series.add(value);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

	/**
	 * Builds a renderer with one series renderer per color.
	 * 
	 * @return the renderer for the chart
	 */
	protected XYMultipleSeriesRenderer createRenderer(int[] colors) {

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16.0F);
		renderer.setChartTitleTextSize(20.0F);
		renderer.setLabelsTextSize(15.0F);
		renderer.setLegendTextSize(15.0F);

		for (int color : colors) {

			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);

			renderer.addSeriesRenderer(r);
		}

		return renderer;
	}

	/**
	 * Builds a renderer with the given colors and point styles.
	 * 
	 * @return the renderer for the chart
	 */
	protected XYMultipleSeriesRenderer createPointRenderer(int[] colors, PointStyle[] styles) {

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		configurePointRenderer(renderer, colors, styles);

		return renderer;
	}

	/**
	 * Fills the XY data series into the dataset.
	 * 
	 * @param dataset
	 *            the dataset
	 * @param titles
	 *            string array, the series titles
	 * @param xValues
	 *            list of double array, the x values for each series
	 * @param yValues
	 *            list of double array, the y values for each series
	 */
	public void fillSeries(XYMultipleSeriesDataset dataset, String[] titles, List<double[]> xValues, List<double[]> yValues, int maxPoint) {

		for (int i = 0; i < titles.length; i++) {
			XYSeries series = new XYSeries(titles[i], maxPoint);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);

			// xV sets the point count, so yV must be at least as long as xV. A shorter xV just
			// drops the extra y values.
			for (int k = 0; k < xV.length; k++) {
				series.add(xV[k], yV[k]);
			}

			dataset.addSeries(series);
		}
	}

	/**
	 * Sets a few of the renderer's properties.
	 * 
	 * @param renderer
	 *            the renderer
	 * @param aySxColor
	 *            the axis color
	 * @param lableColor
	 *            the label color
	 */
	protected void configureRenderer(XYMultipleSeriesRenderer renderer, String title, String xMyTitle, String yMyTitle, double xMin, double xMax,
			double yMin, double yMax, int aySxColor, int lableColor) {

		renderer.setChartTitle(title);
		renderer.setXTitle(xMyTitle);
		renderer.setYTitle(yMyTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);

		renderer.setAxesColor(aySxColor);
		renderer.setLabelsColor(lableColor);
	}

	protected void configurePointRenderer(XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {
		renderer.setAxisTitleTextSize(16.0F);
		renderer.setChartTitleTextSize(20.0F);
		renderer.setLabelsTextSize(15.0F);
		renderer.setLegendTextSize(15.0F);

		renderer.setPointSize(3.0F);
		// These four margins apply to point charts unless the caller sets new margins afterwards.
		renderer.setMargins(new int[] { 20, 30, 15, 20 });

		// styles must have at least as many entries as colors, because each series renderer takes
		// the style at the same index.
		for (int i = 0, length = colors.length; i < length; i++) {

			XYSeriesRenderer r;
			r = new XYSeriesRenderer();
			r.setColor(colors[i]);

			r.setPointStyle(styles[i]);

			renderer.addSeriesRenderer(r);
		}
	}
}
