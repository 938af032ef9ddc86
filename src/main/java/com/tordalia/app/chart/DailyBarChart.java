/*
 * Builds a one-series bar chart of per-day values for one month, choosing which field of each
 * ChartDataPoint to plot from the ChartType. Points are spread into an array indexed by
 * day-of-month minus one, which createSeries turns into bars. The inherited createRenderer and
 * configureRenderer style the chart, and later renderer settings are applied on top of theirs. An
 * empty list, or a type matching no branch, gives ten zero-height bars.
 */
package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.View;

import com.tordalia.app.ui.activity.ChartDataPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 每天的油耗统计
 * 
 */
public class DailyBarChart extends ChartBuilder {

	/**
	 * Returns the bar chart view; the Date argument only supplies the month number shown in the
	 * title.
	 */
	public View buildDailyChartView(Context context, List<ChartDataPoint> list, Date month, ChartType type) {
		String[] titles;
		List<double[]> values = new ArrayList<double[]>();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("M");
		String dateStr = dateFormatter.format(month);
		double maxValue = 10;
		double minValue = 0;
		int day = 0;
		// Ten-slot fallback; each non-empty branch that matches a type replaces it with a
		// day-sized array.
		double dates[] = new double[10];

		if (type == ChartType.Fuel) {
			titles = new String[] { "日耗油量" };
		} else if (type == ChartType.Mile) {
			titles = new String[] { "日总里程" };
		} else if (type == ChartType.fuelCost) {
			titles = new String[] { "日耗油费" };
		} else {
			titles = new String[] { "日耗油量" };
		}
		if (list.size() > 0) {
			// The array length is the last point's day-of-month plus one, so the list must end
			// with its latest day; a last point on the 15th gives 16 slots, indices 0 to 15.
			day = list.get(list.size() - 1).date.getDate() + 1;
			if (type == ChartType.Fuel) {
				maxValue = list.get(0).maxValue;
				minValue = list.get(0).maxValue;
				dates = new double[day];
				for (int i = 0; i < list.size(); i++) {
					// A point on day 15 lands at index 14; days without a point keep 0, and a
					// later point on the same day overwrites an earlier one.
					int index = list.get(i).date.getDate() - 1;
					dates[index] = list.get(i).maxValue;
					if (maxValue <= dates[index]) {
						maxValue = dates[index];
					}
					if (minValue >= dates[index]) {
						minValue = dates[index];
					}
				}
			} else if (type == ChartType.Mile) {
				// Mile plots averageValue, while Fuel plots maxValue and fuelCost plots
				// totalValue.
				maxValue = list.get(0).averageValue;
				minValue = list.get(0).averageValue;
				dates = new double[day];
				for (int i = 0; i < list.size(); i++) {
					int index = list.get(i).date.getDate() - 1;
					dates[index] = list.get(i).averageValue;
					if (maxValue <= dates[index]) {
						maxValue = dates[index];
					}
					if (minValue >= dates[index]) {
						minValue = dates[index];
					}
				}
			} else if (type == ChartType.fuelCost) {
				maxValue = list.get(0).totalValue;
				minValue = list.get(0).totalValue;
				dates = new double[day];
				for (int i = 0; i < list.size(); i++) {
					int index = list.get(i).date.getDate() - 1;
					dates[index] = list.get(i).totalValue;
					if (maxValue <= dates[index]) {
						maxValue = dates[index];
					}
					if (minValue >= dates[index]) {
						minValue = dates[index];
					}
				}
			} else {
				day = 10;
				dates = new double[day];
			}
		} else {
			day = 10;
			dates = new double[day];
		}

		// One series; createSeries puts slot i at x = i + 1 through CategorySeries.toXYSeries, so
		// each bar sits over its day number.
		values.add(dates);

		int[] colors = new int[] { -11567431 };

		XYMultipleSeriesRenderer renderer = createRenderer(colors);
		String y_unit = "";
		String x_unit = "";
		String title = "";
		if (type == ChartType.Fuel) {
			title = dateStr + "月 日耗油量统计柱图";
			x_unit = "日期(日)";
			y_unit = "日耗油量(升)";
		} else if (type == ChartType.Mile) {
			title = dateStr + "月 日里程统计柱图";
			x_unit = "日期(日)";
			y_unit = "日里程(公里)";
		} else if (type == ChartType.fuelCost) {
			title = dateStr + "月 日耗油费统计柱图";
			x_unit = "日期(日)";
			y_unit = "日耗油费(元)";
		}

		// The X axis runs to day + 0.5 so the last bar is not clipped, and the Y ceiling is the
		// largest value plus 2; with no data it is 10 + 2 = 12.
		configureRenderer(renderer, title, x_unit, y_unit, 0, day + 0.5, 0, maxValue + 2, Color.GRAY, Color.DKGRAY);

		// These sizes replace the ones set inside createRenderer, because the later call wins.
		renderer.setAxisTitleTextSize(16.0F);
		renderer.setChartTitleTextSize(16.0F);
		renderer.setLabelsTextSize(16.0F);
		renderer.setLegendTextSize(16.0F);

		renderer.setBarSpacing(0.4);
		renderer.setXLabelsAlign(Align.CENTER);
		renderer.setYLabelsAlign(Align.RIGHT);

		// Zero automatic X labels leaves only the text labels added below.
		renderer.setXLabels(0);
		renderer.setShowGrid(false);
		renderer.setApplyBackgroundColor(true);
		int speed = 1;
		// Integer step for X labels: with day 31 the step is 3, so only 3, 6, …, 30 get text and
		// the other positions get empty strings.
		if (day > 10) {
			speed = day / 10;
		} else {
			speed = 1;
		}
		for (int i = 1; i < day + 1; i++) {
			// Labels stop at 31, the most days a month can have.
			if (i <= 31) {
				renderer.addXTextLabel(i, i % speed == 0 ? i + "" : "");
			}
		}
		renderer.setYLabels(10);
		// 边距
		renderer.setMargins(new int[] { 40, 45, 20, 10 });

		renderer.setShowLegend(false);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setXLabelsAlign(Align.CENTER);
		renderer.setYLabelsAlign(Align.RIGHT);

		renderer.setMarginsColor(Color.WHITE);
		renderer.setBackgroundColor(Color.WHITE);

		renderer.setAxesColor(Color.DKGRAY);
		renderer.setLabelsColor(Color.DKGRAY);
		renderer.setXLabelsColor(Color.DKGRAY);

		renderer.setYLabelsColor(0, Color.DKGRAY);
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);

		// Hides the number that would otherwise be drawn on top of each bar.
		for (int i = 0, length = renderer.getSeriesRendererCount(); i < length; i++) {
			renderer.getSeriesRendererAt(i).setDisplayChartValues(false);
		}

		return ChartFactory.getBarChartView(context, createSeries(titles, values), renderer,
				BarChart.Type.DEFAULT);
	}

}
