/*
 * Shows the results for the plate, engine number and VIN passed from PeccQueryActivity. onCreate
 * reads the extras and takes objId from the first stored car whose plate matches, ignoring case.
 * It then sets up the list with a refresh footer and calls requestPeccancy at once.
 * requestPeccancy posts a form body to the application's peccancyUrl on a network thread, and
 * replies are delivered to PeccResultsHandler. onSuccess opens PeccPositionMapActivity for the
 * returned coordinates unless both are "0.0".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.PositionBean;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PeccResultsActivity extends BaseActivtiy {
	private ListView listView;
	PeccResultsAdapter adapter;
	MyFootView footView;
	private Button footButton;
	private String[] weekNames;
	private String brandId;
	private String engineNo;
	private String vinNo;
	private String city;
	ArrayList<PeccRecord> items;
	String location;
	/**
	 * Stays null when the car list is missing or no stored car matches the plate.
	 */
	String carObjId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pecc_results);
		Intent resultIntent = getIntent();
		brandId = resultIntent.getStringExtra("brandId");
		engineNo = resultIntent.getStringExtra("engineNo");
		vinNo = resultIntent.getStringExtra("vinNo");
		city = resultIntent.getStringExtra("city");
		setActionBarTitle(brandId);
		ArrayList<CarInfo> carList = MyApplication.getStatusHelper().carInfoList;
		if (carList != null) {
			for (int i = 0; i < carList.size(); i++) {
				CarInfo carinfo = carList.get(i);
				if (carinfo.lpno.equalsIgnoreCase(brandId)) {
					carObjId = carinfo.objId;
					break;
				}
			}
		}
		weekNames = getResources().getStringArray(R.array.dayweek);
		footView = new MyFootView(this);
		footButton = footView.getRefreshButton();
		footButton.setOnClickListener(new PeccResultsRefreshClickListener(this));
		listView = (ListView)findViewById(R.id.pecc_list);
		// Added before setAdapter, which older ListView versions require, and marked not
		// selectable.
		listView.addFooterView(footView, null, false);

		items = new ArrayList<PeccRecord>();
		adapter = new PeccResultsAdapter(this);
		listView.setAdapter(adapter);
		requestPeccancy();
	}

	final void requestPeccancy() {
		footView.showLoading();
		// Values are inserted as given, without URL-encoding. For example, plate ABC123 yields
		// vehicle=ABC123&type=02&VIN=...&EIN=....
		String params = String.format("vehicle=%1$s&type=02&VIN=%2$s&EIN=%3$s", brandId, vinNo, engineNo);
		OFNetWorkThread netThread = new OFNetWorkThread("peccquery", handler);
		netThread.post(MyApplication.peccancyUrl, null, params, null);
	}

	/**
	 * As a field initializer it is set at construction, before onCreate's call to requestPeccancy
	 * uses it.
	 */
	private OFNetHandler handler = new PeccResultsHandler(this);

	/**
	 * Inserts a weekday name between the date and time parts. DAY_OF_WEEK runs from 1 (Sunday) to
	 * 7, so a Sunday gives index 0 and "<date> <weekNames[0]> <time>". The input needs a space, or
	 * split[1] does not exist.
	 */
	String formatDateWithWeekday(String date) {
		Date d = DateUtils.parseDateTime(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		String week = "";
		if (index == 0) {
			week = weekNames[0];
		} else if (index == 1) {
			week = weekNames[1];
		} else if (index == 2) {
			week = weekNames[2];
		} else if (index == 3) {
			week = weekNames[3];
		} else if (index == 4) {
			week = weekNames[4];
		} else if (index == 5) {
			week = weekNames[5];
		} else if (index == 6) {
			week = weekNames[6];
		}
		String[] split = date.split(" ");
		return new StringBuilder(split[0]).append(" ").append(week).append(" ").append(split[1]).toString();
	}
	
	@Override
	public void onSuccess(OFNetMessage ofNetMessage) {
		super.onSuccess(ofNetMessage);
		PositionBean responsebean = (PositionBean)ofNetMessage.responsebean;
		String longitude = responsebean.detail.longitude;
		String latitude = responsebean.detail.latitude;
		
		// A lookup counts as failed only when both coordinates are exactly "0.0"; a single zero
		// still opens the map.
		if(("0.0").equals(longitude) && ("0.0").equals(latitude)){
			Toast.makeText(this, R.string.getpoifail, Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(this,PeccPositionMapActivity.class);
			intent.putExtra("mBrandId",brandId);
			intent.putExtra("where",location);
			intent.putExtra("longitude",longitude);
			intent.putExtra("latitude",latitude);
			startActivity(intent);
		}
	}
}
