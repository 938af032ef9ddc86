/*
 * Builds a month's fuel-consumption trend chart from statistics held by the hosting
 * StatisticsChartActivity. onActivityCreated takes the selected month and chart bean from that
 * activity and calls loadChart. loadChart turns each day entry into a ChartDataPoint, shows the
 * month's average in fuelText and adds a MileageTrendChart view to chartContainer. Any exception
 * on that path produces an empty chart for the same month instead.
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
import com.tordalia.app.chart.MileageTrendChart;
import com.tordalia.app.ui.activity.ChartDataPoint;
import com.tordalia.app.ui.activity.StatisticsChartActivity;
import com.tordalia.app.ui.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AverageFuelChartFragment extends BaseFragment {
		private ArrayList<ChartDataPoint> chartData;

		private LinearLayout	chartContainer;
		private TextView	fuelText;
		
		StatisticsChartBean statisticsBean;
		String month;
		
		View chartView;
		/**
		 * Month-level average; set to 0 when the bean's getHKMFuel throws.
		 */
		double totalFuel = 0;
		public void loadChart() {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				ArrayList<StatisticsChart> dayList  = statisticsBean.detail.dayList;
				DecimalFormat df = new DecimalFormat("########0.0");
				chartData = new ArrayList<ChartDataPoint>();
				
				// The placeholder text stays when the day list is empty, because the formatted
				// average is only written when at least one day exists.
				fuelText.setText(R.string.unknow);
				try {
					totalFuel = statisticsBean.detail.getHKMFuel();
				} catch (Exception e) {
					totalFuel = 0;
				}
				
				for ( StatisticsChart dayItem : dayList ) {
					ChartDataPoint dayData = new ChartDataPoint();
					// A day string that does not match yyyy-MM-dd throws ParseException here,
					// which abandons the whole pass and falls into the outer catch, giving an
					// empty chart.
					dayData.date = sdf.parse(dayItem.day);
					try {
						// Per-day values go into minValue; a day whose getHKMFuel throws is
						// plotted as 0 rather than skipped, so every day entry keeps exactly one
						// point.
						dayData.minValue = dayItem.getHKMFuel();
					} catch (Exception e) {
						dayData.minValue = 0;
					}
					chartData.add(dayData);
				}
				if(dayList.size() > 0){
					// DecimalFormat keeps one decimal place, e.g. 7.86 becomes "7.9 L/100KM" and
					// 0.04 becomes "0.0 L/100KM".
					fuelText.setText(df.format(totalFuel)+" L/100KM");					
				}else{
					Toast.makeText(getActivity(), "暂无该月份统计数据", Toast.LENGTH_SHORT).show();
				}
				// Appending "-01" to the month gives its first day, which is passed to the chart
				// builder along with the points.
				chartView = new MileageTrendChart().buildMileageTrendView(getActivity(), chartData,sdf.parse(month+"-01"));
				chartContainer.addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} catch (Exception e) {
				// Fall back to an empty chart for the selected month
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				MileageTrendChart mtc = new MileageTrendChart();
				chartData = new ArrayList<ChartDataPoint>();
				Date date = null;
				try {
					// If this parse also fails, date stays null and is passed to the chart builder
					// unchanged.
					date = sdf.parse(month+"-01");
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				chartView = mtc.buildMileageTrendView(getActivity(), chartData, date);
				chartContainer.addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Removes any chart added by an earlier onActivityCreated, so a repeated call does not
			// leave two charts stacked in the container.
			if ( chartContainer != null ) {
				chartContainer.removeView(chartView);
			}
			
			// The hosting activity must be a StatisticsChartActivity, or this cast throws
			// ClassCastException.
			StatisticsChartActivity parent = (StatisticsChartActivity)getActivity();
			month = parent.getCurrentMonth();
			statisticsBean = parent.getChartBean();
			loadChart();
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.statistics_charts1, container, false);
			chartContainer = (LinearLayout)view.findViewById(R.id.hkmFuelChartContainer);
			fuelText = (TextView)view.findViewById(R.id.agv_fuelconsumption);
			return view;
		}
}
