/*
 * Shows the rescue department assigned to the user, an optional list of other rescue
 * organisations, and a banner linking to live tracking when the current car has an active rescue.
 * Up to three requests go out from onCreate, and onSuccess and onResultError tell them apart by
 * thread name. "departmentDetail" fills the detail panel, "resuceOrgList" fills the adapter and
 * caches the list as JSON, and "vehicleRescueDetail" may reveal the banner. The org list is
 * requested at start when openResuceSet is "0", and otherwise only as a fallback after the
 * department request fails. Coordinates and JSON cached from the responses go to
 * SosListMapActivity as intent extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.PoiSearchAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.SosOtherListBean;
import com.tordalia.app.bean.SosOtherListBean.ResuceOrgList;
import com.tordalia.app.bean.SosPositionBean;
import com.tordalia.app.bean.VehicleRescueDetailBean;
import com.tordalia.app.info.PoiInfo;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.util.StringUtils;
import com.tordalia.oxygen.json.JsonUtil;

import java.util.ArrayList;

public class SosPositionListActivity extends BaseActivtiy implements android.view.View.OnClickListener {

	private View detailPanel;

	TextView nameView;
	private TextView distanceView;
	private TextView descView;
	TextView addressView;
	TextView teleView;
	private Button mapButton;
	private Button telButton;
	private TextView otherShowView;
	private ListView orgList;
	private PoiSearchAdapter orgAdapter;
	/**
	 * Serialised copy of the last org list response, passed as "results" to the map screen. It
	 * stays null until the list loads, and the map then shows only the department point.
	 */
	String orgListJson;
	/**
	 * Department coordinates set by a successful departmentDetail response; both stay null before
	 * that, and the top-right map button sends them as they are.
	 */
	String longitude;
	String latitude;
	private TextView pushView;

	private void requestDepartmentDetail() {
		requestNetWithKey("", "departmentDetail");
		// With no car selected, the vehicle id is sent as an empty string and the request still
		// goes out.
		requestNet("departmentDetail", PackagePostData.departmentDetail(MyApplication.getStatusHelper().deptId, car == null?"":car.objId), SosPositionBean.class);
	}

	private void requestOrgList() {
		requestNetWithKey("", "resuceOrgList");
		requestNet("resuceOrgList", PackagePostData.resuceOrgList(car == null?"":car.objId), SosOtherListBean.class);
	}

	CarInfo car;

	@Override
	public void onResultError(OFNetMessage netMessage) {
		// Errors from these two requests are dropped without any message; a failed rescue lookup
		// just leaves the banner hidden.
		if ("reportRescue".equals(netMessage.threadName) || "vehicleRescueDetail".equals(netMessage.threadName)) {
			return;
		}
		if (netMessage.threadName.equals("departmentDetail")) {

			// When openResuceSet is "0", onCreate has already requested the list, so this check
			// keeps it from being requested a second time.
			if (!"0".equals(MyApplication.getStatusHelper().openResuceSet)) {
				otherShowView.setVisibility(View.VISIBLE);
				requestOrgList();
			}

		} else {
			super.onResultError(netMessage);
		}
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		if ("reportRescue".equals(netMessage.threadName)) {
			return;
		}
		super.onFailure(netMessage);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		if (netMessage.threadName.equals("departmentDetail")) {
			detailPanel.setVisibility(View.VISIBLE);

			final SosPositionBean bean = (SosPositionBean) netMessage.responsebean;

			nameView.setText(bean.detail.deptName);
			distanceView.setText(bean.detail.distance);

			descView.setText(bean.detail.deptNote);
			addressView.setText(getString(R.string.address) + bean.detail.address);
			teleView.setText(getString(R.string.tele) + bean.detail.rescuePhone);

			longitude = bean.detail.longitude;
			latitude = bean.detail.latitude;

			mapButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SosPositionListActivity.this, SosListMapActivity.class);
					intent.putExtra("sosname", bean.detail.deptName);
					intent.putExtra("soslatitude", bean.detail.latitude);
					intent.putExtra("soslongitude", bean.detail.longitude);
					intent.putExtra("sosaddress", bean.detail.address);
					intent.putExtra("sostele", bean.detail.rescuePhone);
					startActivity(intent);
				}
			});

			// With no rescue phone the dial button is hidden and never gets a listener.
			if (StringUtils.isEmpty(bean.detail.rescuePhone)) {
				telButton.setVisibility(View.INVISIBLE);
			} else {
				telButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.detail.rescuePhone)));
					}
				});
			}
		} else if (netMessage.threadName.equals("resuceOrgList")) {
			ArrayList<PoiInfo> poiInfos = orgAdapter.getPois();
			// The adapter's list is cleared before refilling, so a repeat response replaces the
			// entries instead of appending to them.
			poiInfos.clear();
			SosOtherListBean bean = (SosOtherListBean) netMessage.responsebean;
			orgListJson = JsonUtil.toJson2(bean);
			int size = bean.detail.resuceOrgList.size();
			for (int i = 0; i < size; i++) {
				ResuceOrgList resuceOrgList = bean.detail.resuceOrgList.get(i);
				String oname = resuceOrgList.orgName;
				String olongitude = resuceOrgList.longitude;
				String olatitude = resuceOrgList.latitude;
				String oaddress = resuceOrgList.orgAddress;
				String otele = resuceOrgList.phone;
				String odesc = resuceOrgList.desc;
				String odistance = resuceOrgList.distance;
				// Ids start at "1" and follow list order, matching the marker keys the map screen
				// gives the same entries.
				PoiInfo poiInfo = new PoiInfo(1 + i + "", oname, olongitude, olatitude, getString(R.string.rescuepoint), otele, oaddress, odesc, odistance, "/sosposition/", "");
				poiInfos.add(poiInfo);
			}
			orgAdapter.notifyDataSetChanged();
		}else if (netMessage.threadName.equals("vehicleRescueDetail")) {
			VehicleRescueDetailBean bean = (VehicleRescueDetailBean)netMessage.responsebean;
			// Only status 1 shows the banner with the rescue time; any other status leaves it as
			// the layout set it.
			if(bean.detail.status==1){
				pushView.setVisibility(View.VISIBLE);
				pushView.setText(String.format(getString(R.string.sospush), bean.detail.rescueTime));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sos_positionlist);
		setActionBarTitleRes(R.string.rescuepoint);
		detailPanel = findViewById(R.id.sos4s);
		pushView=(TextView)findViewById(R.id.sos_push);
		pushView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.sos_name);
		distanceView = (TextView) findViewById(R.id.sos_distance);
		descView = (TextView) findViewById(R.id.sos_desc);
		addressView = (TextView) findViewById(R.id.sos_address);
		teleView = (TextView) findViewById(R.id.sos_tele);
		mapButton = (Button) findViewById(R.id.sos_mapbtn);
		telButton = (Button) findViewById(R.id.sos_telbtn);

		otherShowView = (TextView) findViewById(R.id.sos_othershow);
		orgList = (ListView) findViewById(R.id.sos_otherlist);
		orgAdapter = new PoiSearchAdapter(this);
		orgList.setAdapter(orgAdapter);

		setRightTextButton(R.string.map, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SosPositionListActivity.this, SosListMapActivity.class);
				intent.putExtra("soslatitude", latitude);
				intent.putExtra("soslongitude", longitude);
				// An empty or null cache adds no "results" extra, so the map screen falls back to
				// the single department point.
				if (!StringUtils.isEmpty(orgListJson)) {
					intent.putExtra("results", orgListJson);
				}
				startActivity(intent);

			}
		});

		// The car is read once here; the later requests and reportRescue all use this snapshot.
		car = MyApplication.getCarInfo();
		if (car != null) {
			requestVehicleRescueDetail();
		}
		
		requestDepartmentDetail();

		if ("0".equals(MyApplication.getStatusHelper().openResuceSet)) {
			otherShowView.setVisibility(View.VISIBLE);
			requestOrgList();
		}

	}

	final void reportRescue() {
		requestNet("reportRescue", PackagePostData.reportRescue(car.objId), OFBaseBean.class);
	}

	private void requestVehicleRescueDetail() {
		requestNetWithKey("", "vehicleRescueDetail");
		requestNet("vehicleRescueDetail", PackagePostData.vehicleRescueDetail(car.objId), VehicleRescueDetailBean.class);
	}

	@Override
	public void onClick(View v) {
		// resuceType 1 makes the tracking screen use the rescue title and rescue error text.
		if(v==pushView){
			Intent intent = new Intent(this, SosTrackMapActivity.class);
			intent.putExtra("resuceType", 1);
			startActivity(intent);
		}
	}
}
