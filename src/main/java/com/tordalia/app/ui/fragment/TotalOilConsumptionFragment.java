/*
 * Shows one month's fuel use: a monthly total, a daily average and a daily bar chart.
 * onActivityCreated clears the previous chart, takes the month and chart bean from
 * StatisticsChartActivity, and runs loadFuel. loadFuel maps each day entry to a ChartDataPoint and
 * hands the list to DailyBarChart with ChartType.Fuel. Any exception in that path leads to an
 * empty chart for the month.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class TotalOilConsumptionFragment extends BaseFragment {
	//每日总油耗
	
	private TextView monthTotalView, dayAvgView;
	
	String month;
	
	double monthFuel = 0.0, dayFuel = 0.0;
	
	View chartView;
	
	LinearLayout chartContainer;
	
	StatisticsChartBean chartBean;
	
	private ArrayList<ChartDataPoint> dailyItems;
	
	private void loadFuel() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			DecimalFormat df = new DecimalFormat("########0.0");
			
			ArrayList<StatisticsChart> dayList = chartBean.detail.dayList;
			dailyItems = new ArrayList<ChartDataPoint>();
			// Labels read R.string.unknow until the day list proves non-empty; then totals print
			// with one decimal, e.g. 3 as "3.0 L".
			monthTotalView.setText(R.string.unknow);
			dayAvgView.setText(R.string.unknow);
			// Each getter is guarded separately, so one failing value becomes 0.0 without stopping
			// the others.
			try {
				monthFuel = chartBean.detail.getFuel();
			} catch (Exception e) {
				monthFuel = 0.0;
			}
			try {
				dayFuel = chartBean.detail.getDayFuel();
			} catch (Exception e) {
				dayFuel = 0.0;
			}
			
			for (StatisticsChart item : dayList) {
				ChartDataPoint data = new ChartDataPoint();
				// An unparseable day throws to the outer catch, which discards all points and
				// draws an empty chart.
				data.date = sdf.parse(item.day);
				try {
					// Daily fuel is stored in maxValue, whereas the mileage chart fills
					// averageValue.
					data.maxValue = item.getDayFuel();
				} catch (Exception e) {
					data.maxValue = 0.0;
				}
				dailyItems.add(data);
			}
			
			if (dayList.size() > 0) {
				monthTotalView.setText(df.format(monthFuel) + " L");
				dayAvgView.setText(df.format(dayFuel) + " L");
			} else {
				// With no day entries the labels stay unknown and a toast says there is no data
				// for the month; the empty chart is still built.
				Toast.makeText(getActivity(), "暂无该月份统计数据", Toast.LENGTH_SHORT).show();
			}
			
			DailyBarChart dbc = new DailyBarChart();
			chartView = dbc.buildDailyChartView(getActivity(), dailyItems, sdf.parse(month + "-01"),
					ChartType.Fuel);
			
			chartContainer.addView(chartView, new LinearLayout.LayoutParams(-1, -1));
			
		} catch (Exception e) {
			// The retry parses the month with a year-month pattern; should it still fail, a null
			// date reaches buildDailyChartView.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			DailyBarChart dbc = new DailyBarChart();
			dailyItems = new ArrayList<ChartDataPoint>();
			Date mm = null;
			try {
				mm = sdf.parse(month + "-01");
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			chartView = dbc.buildDailyChartView(getActivity(), dailyItems, mm, ChartType.Fuel);
			chartContainer.addView(chartView, new LinearLayout.LayoutParams(-1, -1));
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (chartContainer != null) {
			// Removes the chart from a previous load before loadFuel adds a new one; chartView is
			// null before the first load.
			chartContainer.removeView(chartView);
		}
		StatisticsChartActivity host = (StatisticsChartActivity) getActivity();
		month = host.getCurrentMonth();
		chartBean = host.getChartBean();
		
		loadFuel();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts3, container, false);
		chartContainer = (LinearLayout) view.findViewById(R.id.fuelChartContainer);
		monthTotalView = (TextView) view.findViewById(R.id.month_total_oil);
		dayAvgView = (TextView) view.findViewById(R.id.day_avg_oil);
		return view;
	}
	
}
