/*
 * Shows one month's mileage: two totals in text views and a daily bar chart. onActivityCreated
 * drops any earlier chart, reads the month string and chart bean from StatisticsChartActivity, and
 * calls loadMileage. loadMileage turns each day entry into a ChartDataPoint and adds a chart built
 * by DailyBarChart to the container. When anything in that main path throws, an empty chart for
 * the month is drawn instead.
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

public class TotalDistanceFragment extends BaseFragment {
	//每日总里程图
	
	private TextView monthTotalView, dayAvgView;
	
	String month;
	
	double dayMile = 0.0, monthMile = 0.0;
	
	LinearLayout chartContainer;
	
	View chartView;
	
	StatisticsChartBean chartBean;

	
	private ArrayList<ChartDataPoint> dailyItems;
	
	public void loadMileage() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			DecimalFormat df = new DecimalFormat("########0.0");
			
			ArrayList<StatisticsChart> dayList = chartBean.detail.dayList;
			dailyItems = new ArrayList<ChartDataPoint>();
			// Both labels start as R.string.unknow and only get numbers when the day list is
			// non-empty. DecimalFormat keeps one decimal, e.g. 12.345 becomes "12.3 KM".
			monthTotalView.setText(R.string.unknow);
			dayAvgView.setText(R.string.unknow);
			
			// A failing total or average getter leaves 0.0 rather than aborting the load.
			try {
				monthMile = chartBean.detail.getMile();
			} catch (Exception e) {
				monthMile = 0.0;
			}
			
			try {
				dayMile = chartBean.detail.getDayMile();
			} catch (Exception e) {
				dayMile = 0.0;
			}
			
			for (StatisticsChart item : dayList) {
				ChartDataPoint data = new ChartDataPoint();
				// Each day must parse as yyyy-MM-dd; a failure here jumps to the outer catch, and
				// the chart is drawn empty.
				data.date = sdf.parse(item.day);
				try {
					// The day's mileage goes into averageValue; a failing getter stores 0.0 for
					// that day.
					data.averageValue = item.getDayMile();
				} catch (Exception e) {
					data.averageValue = 0.0;
				}
				dailyItems.add(data);
			}
			
			if (dayList.size() > 0) {
				monthTotalView.setText(df.format(monthMile) + " KM");
				dayAvgView.setText(df.format(dayMile) + " KM");
			} else {
				Toast.makeText(getActivity(), "暂无该月份统计数据", Toast.LENGTH_SHORT).show();
			}
			//每日里程图
			DailyBarChart dbc = new DailyBarChart();
			// month is expected as yyyy-MM, so appending "-01" makes it parse as that month's
			// first day.
			chartView = dbc.buildDailyChartView(getActivity(), dailyItems, sdf.parse(month + "-01"),
					ChartType.Mile);
			chartContainer.addView(chartView, new LinearLayout.LayoutParams(-1, -1));
			
		} catch (Exception e) {
			// Fallback: the month alone is parsed with a year-month pattern; if that fails too, mm
			// stays null and is still passed to the chart.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			DailyBarChart dbc = new DailyBarChart();
			dailyItems = new ArrayList<ChartDataPoint>();
			Date mm = null;
			try {
				mm = sdf.parse(month + "-01");
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			chartView = dbc.buildDailyChartView(getActivity(), dailyItems, mm, ChartType.Mile);
			chartContainer.addView(chartView, new LinearLayout.LayoutParams(-1, -1));
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (chartContainer != null) {
			// chartView is null until loadMileage has run; removing the old view keeps charts from
			// stacking in the container.
			chartContainer.removeView(chartView);
		}
		StatisticsChartActivity host = (StatisticsChartActivity) getActivity();
		month = host.getCurrentMonth();
		chartBean = host.getChartBean();
		loadMileage();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts2, container, false);
		chartContainer = (LinearLayout) view.findViewById(R.id.mileChartContainer);
		monthTotalView = (TextView) view.findViewById(R.id.month_total_mileage);
		dayAvgView = (TextView) view.findViewById(R.id.day_avg_mileage);
		dayAvgView = (TextView) view.findViewById(R.id.day_avg_mileage);
		return view;
	}
	
}
