/*
 * Builds a month's daily fuel-cost bar chart from statistics held by the hosting
 * StatisticsChartActivity. onActivityCreated takes the selected month and chart bean from that
 * activity and calls loadChart. loadChart turns each day entry into a ChartDataPoint, shows the
 * month's total cost in costText and adds a DailyBarChart view of type fuelCost to chartContainer.
 * Any exception on that path produces an empty chart for the same month instead.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.StatisticsChartBean;
import com.tordalia.app.bean.StatisticsChartBean.StatisticsChart;
import com.tordalia.app.chart.ChartType;
import com.tordalia.app.chart.DailyBarChart;
import com.tordalia.app.ui.activity.ChartDataPoint;
import com.tordalia.app.ui.activity.StatisticsChartActivity;
import com.tordalia.app.ui.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FuelCostFragment extends BaseFragment {

	private ArrayList<ChartDataPoint> chartData;
	private LinearLayout	chartContainer;
	private TextView		costText;

	StatisticsChartBean statisticsBean;
	String month;
	
	View chartView;

	/**
	 * Month total cost; set to 0 when the bean's getFuelCost throws.
	 */
	double totalCost = 0;

	public void loadChart() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			ArrayList<StatisticsChart> dayList = statisticsBean.detail.dayList;
			DecimalFormat df = new DecimalFormat("########0.0");

			chartData = new ArrayList<ChartDataPoint>();

			// The placeholder text remains when the day list is empty, because the total is only
			// written when at least one day exists.
			costText.setText(R.string.unknow);
			try {
				totalCost = statisticsBean.detail.getFuelCost();
			} catch (Exception e) {
				totalCost = 0;
			}
			for (StatisticsChart dayItem : dayList) {
				ChartDataPoint dayData = new ChartDataPoint();
				// A day string that does not match yyyy-MM-dd throws ParseException here, which
				// abandons the whole pass and falls into the outer catch, giving an empty chart.
				dayData.date = sdf.parse(dayItem.day);
				try {
					// Per-day cost goes into totalValue; a day whose getFuelCost throws is drawn
					// as 0 rather than dropped, keeping one bar per day entry.
					dayData.totalValue = dayItem.getFuelCost();
				} catch (Exception e) {
					dayData.totalValue = 0;
				}

				chartData.add(dayData);
			}

			if (dayList.size() > 0) {
				// One decimal place is kept, e.g. a total of 152.36 displays as "152.4 元".
				costText.setText(df.format(totalCost) + " 元");				
			} else {
				Toast.makeText(getActivity(), "暂无该月份统计数据", Toast.LENGTH_SHORT).show();
			}

			DailyBarChart dailyChart = new DailyBarChart();
			// Appending "-01" to the month gives its first day, which is passed to the bar chart
			// builder along with the points.
			chartView = dailyChart.buildDailyChartView(getActivity(), chartData,sdf.parse(month + "-01"), ChartType.fuelCost);
			chartContainer.addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			// Fall back to an empty chart for the selected month
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			DailyBarChart dailyChart = new DailyBarChart();
			chartData = new ArrayList<ChartDataPoint>();
			
			Date date = null;
			try {
				// If this parse also fails, date stays null and is passed to the builder
				// unchanged.
				date = sdf.parse(month+"-01");
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			
			chartView = dailyChart.buildDailyChartView(getActivity(), chartData,date,ChartType.fuelCost);
			chartContainer.addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Removes any chart from an earlier onActivityCreated, so the container never shows two
		// charts at once.
		if (chartContainer != null) {
			chartContainer.removeView(chartView);
		}
		
		// The hosting activity must be a StatisticsChartActivity, or this cast throws
		// ClassCastException.
		StatisticsChartActivity parent = (StatisticsChartActivity) getActivity();
		month = parent.getCurrentMonth();
		statisticsBean = parent.getChartBean();
		loadChart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts4, container, false);
		chartContainer = (LinearLayout) view.findViewById(R.id.fuelCostChartContainer);
		costText = (TextView) view.findViewById(R.id.month_total_cost);
		return view;
	}
}
