/*
 * Lists one vehicle's trip segments for a single day, with fuel and mileage totals, and lets the
 * user step or pick the day and open a segment's track. The vehicle is a cached "car_intent"
 * GrantedVehicle, with car switching turned off, or else the app's current car.
 * requestTrackSegments clears the list, shows a loading footer and sends
 * "TrackSegmentListWithTime". onSuccess fills the totals and the adapter, while both failure paths
 * reset the totals to "--". A "segTrackPressData" reply opens RoadRecodeMapActivity with the raw
 * result text, the plate name and the objId.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.RoadHistoryAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GrantedVehicleListBean;
import com.tordalia.app.bean.RoadSegItem;
import com.tordalia.app.bean.TrackSegmentListWithTimeBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CarHistoryListActivity extends BaseActivtiy implements View.OnClickListener, OnCarSelectedListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		String ChatActivity = intent.getStringExtra("ChatActivity");
		// fromChat becomes true only when the extra equals exactly "ChatActivity".
		if (ChatActivity != null && "ChatActivity".equals(ChatActivity)) {
			fromChat = true;
		}
		setContentView(R.layout.roadhistorylist);
		// With a cached vehicle, only objId, lpno, picture and idName are copied. All other
		// CarInfo fields keep their defaults.
		GrantedVehicleListBean.GrantedVehicle vehicle = (GrantedVehicleListBean.GrantedVehicle) MyApplication.takeCachedObject("car_intent");
		if (vehicle == null) {
			bdCarInfo = MyApplication.getCarInfo();
			// 车选择
			actionBar.setCarChangeListener(this);
		} else {
			bdCarInfo = new CarInfo();
			bdCarInfo.objId = vehicle.objId;
			bdCarInfo.lpno = vehicle.lpno;
			bdCarInfo.picture = vehicle.picture;
			bdCarInfo.idName = vehicle.idName;
			// A null listener stops action-bar car changes from replacing a vehicle handed in this
			// way.
			actionBar.setCarChangeListener(null);
		}
		setActionBarTitleRes(R.string.carhistory);
		carIcon = (ImageView) findViewById(R.id.img_caricon);
		lpnoText = (TextView) findViewById(R.id.car_lpno);
		oilCountText = (TextView) findViewById(R.id.txt_oilcount);
		roadMileText = (TextView) findViewById(R.id.txt_roadmile);
		avgOilText = (TextView) findViewById(R.id.txt_avgoil);
		referenceOilText = (TextView) findViewById(R.id.txt_referenceoil);
		allDayLayout = (LinearLayout) findViewById(R.id.ll_alldaytrack);
		listView = (ListView) findViewById(R.id.listview);

		timeStartText = (TextView) findViewById(R.id.txt_timestart);
		timeEndText = (TextView) findViewById(R.id.txt_timeend);
		resetButton = findViewById(R.id.btn_reset);

		preMonthButton = findViewById(R.id.preMonth);
		nextMonthButton = findViewById(R.id.nextMonth);
		curMonthButton = findViewById(R.id.curMonth);
		dateText = (TextView) findViewById(R.id.date);

		timeStartText.setText("00:00");
		timeEndText.setText("23:59");
		timeStartText.setOnClickListener(this);
		timeEndText.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		preMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);
		curMonthButton.setOnClickListener(this);
		// 列表及其适配器与底部view
		listAdapter = new RoadHistoryAdapter(this);
		footView = new MyFootView(this);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		allDayLayout.setOnClickListener(new TodayQueryClickListener(this));
		startTimePicker = new DateTimePicker(this, 2);
		endTimePicker = new DateTimePicker(this, 2);
		monthPicker = new DateTimePicker(this, 0);
		String today = DateUtils.formatNow("yyyy-MM-dd");
		dateText.setText(today);
		// Each query spans a whole day in "yyyy-MM-dd HH:mm:ss" form, from 00:00:00 to 23:59:59 of
		// the date in dateText.
		requestTrackSegments(today + " 00:00:00", today + " 23:59:59");
		// getCarInfo may give null. In that case neither the header nor the query is filled.
		if (bdCarInfo != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyApplication.getLocationHelper().imageServerUrl + bdCarInfo.picture, carIcon, imageOptions);
			lpnoText.setText(bdCarInfo.getLpnoName());
		}

	}

	ListView listView;
	MyFootView footView;
	RoadHistoryAdapter listAdapter;
	TextView timeStartText;
	TextView lpnoText;
	TextView timeEndText;
	View resetButton;
	View preMonthButton;
	View nextMonthButton;
	View curMonthButton;
	TextView dateText;
	TextView oilCountText;
	TextView roadMileText;
	TextView avgOilText;
	TextView referenceOilText;
	LinearLayout allDayLayout;
	DateTimePicker startTimePicker;
	DateTimePicker endTimePicker;
	DateTimePicker monthPicker;
	ImageView carIcon;
	CarInfo bdCarInfo;
	/**
	 * Set true by a successful segment load and false by a result error. onFailure leaves it
	 * unchanged.
	 */
	boolean loaded;

	/**
	 * With no car, nothing happens and the old list stays on screen.
	 */
	void requestTrackSegments(String start, String end) {
		if (bdCarInfo != null) {
			cancelRequest("TrackSegmentListWithTime");
			listAdapter.clear();
			// Removing the footer before adding it again keeps a single footer across repeated
			// queries. The adapter is set again afterwards because older ListView versions only
			// honour footers added before setAdapter.
			listView.removeFooterView(footView);
			listView.addFooterView(footView, null, false);
			listView.setAdapter(listAdapter);
			footView.showLoading();
			requestNet("TrackSegmentListWithTime", PackagePostData.trackSegmentListWithTime(bdCarInfo.objId, start, end),
					TrackSegmentListWithTimeBean.class);
		}
	}

	/**
	 * Passes no bean class. onSuccess reads the raw reply from message.results and hands it on to
	 * the map screen.
	 */
	void requestSegTrackPress(String srtaTime, String endTime, String startPoint, String endPoint) {
		requestNetWithKey("", "segTrackPressData");
		requestNet("segTrackPressData", PackagePostData.segTrackPressData(srtaTime, endTime, startPoint, endPoint), null);
	}

	/**
	 * Clears the list and puts "--" in all four totals.
	 */
	public void resetStats() {
		listAdapter.clear();
		oilCountText.setText("--");
		roadMileText.setText("--");
		avgOilText.setText("--");
		referenceOilText.setText("--");
	}

	@Override
	public void onCarSelected(CarInfo info) {
		bdCarInfo = info;
		lpnoText.setText(bdCarInfo.getLpnoName());
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyApplication.getLocationHelper().imageServerUrl + bdCarInfo.picture, carIcon, imageOptions);
		String today = DateUtils.formatNow("yyyy-MM-dd");
		dateText.setText(today);
		requestTrackSegments(today + " 00:00:00", today + " 23:59:59");
	}

	@Override
	public void onResultError(OFNetMessage message) {
		if ("TrackSegmentListWithTime".equals(message.threadName)) {
			resetStats();
			footView.showFailure(message.responsebean.resultNote);
			loaded = false;
		} else if ("segTrackPressData".equals(message.threadName)) {
			Toast.makeText(this, message.rjson.resultNote, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCancelled(String threadname) {
		// Only delegates to the base class, with no per-request handling.
		super.onCancelled(threadname);
	}

	@Override
	public void onFailure(OFNetMessage message) {
		if ("TrackSegmentListWithTime".equals(message.threadName)) {
			resetStats();
			footView.showFailure(message.errors);
		} else if ("segTrackPressData".equals(message.threadName)) {
			Toast.makeText(this, message.errors, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		super.onSuccess(message);
		if ("TrackSegmentListWithTime".equals(message.threadName)) {
			// The loading footer is removed before the new segments are shown.
			listView.removeFooterView(footView);
			listAdapter.clear();
			TrackSegmentListWithTimeBean responsebean = (TrackSegmentListWithTimeBean) message.responsebean;
			avgOilText.setText(responsebean.detail.averageFuel);
			referenceOilText.setText(responsebean.detail.fuelCost);
			oilCountText.setText(responsebean.detail.totalFuelAge);
			roadMileText.setText(responsebean.detail.totalMileAge);
			ArrayList<RoadSegItem> segs = responsebean.detail.segList;
			listAdapter.setSegments(segs);
			listAdapter.notifyDataSetChanged();
			loaded = true;
		} else if ("segTrackPressData".equals(message.threadName)) {
			Intent intent = new Intent(this, RoadRecodeMapActivity.class);
			intent.putExtra("json", message.results);
			intent.putExtra("title", bdCarInfo.getLpnoName());
			intent.putExtra("objId", bdCarInfo.objId);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(timeStartText)) {
			startTimePicker.showPicker(new EndTimePickedCallback(this));
		} else if (v.equals(timeEndText)) {
			endTimePicker.showPicker(new StartTimePickedCallback(this));
		} else if (v.equals(curMonthButton)) {
			monthPicker.showPicker(new DatePickedCallback(this));
		} else if (v.equals(preMonthButton)) {// 前一天
			timeStartText.setText("00:00");
			timeEndText.setText("23:59");
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			try {
				cal.setTime(df.parse(dateText.getText().toString()));
				cal.add(Calendar.DAY_OF_MONTH, -1);
				String time = df.format(cal.getTime());
				dateText.setText(time);
				requestTrackSegments(time + " 00:00:00", time + " 23:59:59");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (v.equals(nextMonthButton)) {// 后一天
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			try {
				cal.setTime(df.parse(dateText.getText().toString()));
				cal.add(Calendar.DAY_OF_MONTH, 1);
				String time = df.format(cal.getTime());
				String today = DateUtils.formatNow("yyyy-MM-dd");
				// Both dates are parsed to midnight and compared. Stepping forward from today
				// lands on tomorrow, which is later, so a toast is shown and the date stays as it
				// was.
				if (df.parse(time).getTime() > df.parse(today).getTime()) {
					Toast.makeText(this, R.string.date_out, Toast.LENGTH_LONG).show();
					// This return skips the reset of the time labels below, so they keep their
					// values when the move is refused.
					return;
				}
				dateText.setText(time);
				requestTrackSegments(time + " 00:00:00", time + " 23:59:59");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			timeStartText.setText("00:00");
			timeEndText.setText("23:59");
		} else if (v.equals(resetButton)) {
			timeStartText.setText("00:00");
			timeEndText.setText("23:59");
			String time = dateText.getText().toString();
			requestTrackSegments(time + " 00:00:00", time + " 23:59:59");
		}
	}

	boolean fromChat = false;// 表示被点聊天接口进来的

}
