/*
 * Plots a month's per-hundred-km fuel figures as a line chart with three series: the daily trend,
 * the single highest point and the single lowest point, each with its own color and filled circle
 * marker. The renderer comes from the inherited createPointRenderer and configureRenderer, and the
 * data comes from createSeriesWithX. The titles, colors, styles and x/y lists are matched by
 * index, so they must stay in the same order. An empty list draws one point at the origin and
 * leaves both highlight series empty.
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
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 百公里油耗趋势
 * 
 */
public class MileageTrendChart extends ChartBuilder {
	@SuppressWarnings("deprecation")
	public View buildMileageTrendView(Context context, List<ChartDataPoint> list, Date month) {
		String[] titles = new String[] { "百公里油耗", "最高点", "最低点" };
		SimpleDateFormat dateFormatter = new SimpleDateFormat("M");
		String dateStr = dateFormatter.format(month);
		ChartDataPoint maxData;
		ChartDataPoint minData;
		double maxValue;
		double minValue;
		double maxX;
		int day;
		double[] dates;
		double[] values;

		dates = new double[list.size()];
		values = new double[list.size()];
		// Each highlight array holds one point, or none when the list is empty, so those series
		// stay blank.
		double[] maxDates =new double[list.size() == 0 ? 0 : 1];
		double[] minDates = new double[list.size() == 0 ? 0 : 1];
		double[] maxValues = new double[list.size() == 0 ? 0 : 1];
		double[] minValues = new double[list.size() == 0 ? 0 : 1];
		int[] colors = new int[] { -11567431, -39424, -11886334 };

		PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE,PointStyle.CIRCLE,PointStyle.CIRCLE };
		XYMultipleSeriesRenderer renderer = createPointRenderer(colors, styles);
		renderer.setPointSize(3.0F);
		renderer.setAxisTitleTextSize(16.0F);
		renderer.setChartTitleTextSize(16.0F);
		renderer.setLabelsTextSize(16.0F);
		renderer.setLegendTextSize(16.0F);
		renderer.setShowGrid(false);
		int length = renderer.getSeriesRendererCount();
		// The cast holds because configurePointRenderer creates XYSeriesRenderer instances.
		for (int i = 0; i < length; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
		}
		if (list.size() > 0) {
			maxData = list.get(0);

			minData = list.get(0);

			for (int i = 0; i < list.size(); i++) {
				ChartDataPoint data = list.get(i);
				// X is the day-of-month itself, not the list index, and the plotted value is the
				// point's minValue.
				dates[i] = data.date.getDate();// x对应的时间
				values[i] = data.minValue;// 对应分析结果值
				// Strict comparisons keep the earliest point when values tie.
				if (data.minValue > maxData.minValue) {
					maxData = data;
				}
				if (data.minValue < minData.minValue) {
					minData = data;
				}

			}

			// Example: last day 25, lowest 6.5 and highest 9.1 give maxX 25, a Y range of 4.5 to
			// 11.1, and day 27; a minimum of 2 or less puts the Y floor at 0.
			maxX = dates[list.size() - 1] > 10 ? dates[list.size() - 1] : 10;// 最大X轴值
			minValue = minData.minValue > 2 ? minData.minValue - 2 : 0;// 最小Y轴值
			maxValue = maxData.minValue + 2;// 最大Y轴值
			day = (int) (dates[list.size() - 1] + 1 + 1);// X轴最大刻度

			maxDates[0] = maxData.date.getDate();// 对应的最大值时间
			maxValues[0] = maxData.minValue;// 对应的最大值
			minDates[0] = minData.date.getDate();
			minValues[0] = minData.minValue;
		} else {
			day = 10;
			maxX = 10;
			minValue = 0;
			maxValue = 10;
			// A single (0,0) point keeps the trend series from being empty.
			dates = new double[1];
			values = new double[1];
			dates[0] = 0;
			values[0] = 0;
		}
		String title = dateStr + "月 百公里油耗趋势图";
		String x_unit = "日期(日)";
		String y_unit = "百公里油耗(升/百公里)";

		configureRenderer(renderer, title, x_unit, y_unit, 0, maxX + 1.0, minValue, maxValue, Color.DKGRAY, Color.DKGRAY);

		// With day 27 the speed is 2, so only even days carry text, and positions past 31 are
		// skipped.
		for (int i = 1; i < day + 1; i++) {
			int speed = 1;
			if (day > 10) {
				speed = day / 10;
			} else {
				speed = 1;
			}
			if (i <= 31)
				renderer.addXTextLabel(i, i % speed == 0 ? i + "" : "");
		}

		// Turning off automatic X labels leaves only the text labels added above.
		renderer.setXLabels(0);
		renderer.setYLabels(10);
		renderer.setXLabelsAlign(Align.CENTER);
		renderer.setYLabelsAlign(Align.RIGHT);

		renderer.setMarginsColor(Color.WHITE);
		renderer.setBackgroundColor(Color.WHITE);

		renderer.setAxesColor(Color.DKGRAY);
		renderer.setLabelsColor(Color.DKGRAY);
		renderer.setXLabelsColor(Color.parseColor("#646464"));

		renderer.setYLabelsColor(0, Color.DKGRAY);

		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);
		renderer.setApplyBackgroundColor(true);

		renderer.setMargins(new int[] { 40, 45, 20, 10 });

		List<double[]> xValues = new ArrayList<double[]>();
		List<double[]> yValues = new ArrayList<double[]>();
		xValues.add(dates);
		xValues.add(maxDates);
		xValues.add(minDates);
		yValues.add(values);
		yValues.add(maxValues);
		yValues.add(minValues);
		// createSeriesWithX passes 0 as maxPoint to fillSeries, which gives it to each XYSeries
		// constructor.
		XYMultipleSeriesDataset data = createSeriesWithX(titles, xValues, yValues);
		return ChartFactory.getLineChartView(context, data, renderer);
	}

}
