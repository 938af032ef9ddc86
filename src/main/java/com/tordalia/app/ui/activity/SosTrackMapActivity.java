/*
 * Tracks a rescue vehicle coming to the user's car on a map by polling "resuceDynamicInfo" every
 * 15 seconds while the screen is resumed. The first response names the layer and asks
 * "segTrackData" for the rescue vehicle's past track from its start time, capped at one day. Later
 * responses append the live position to the same OverlayLayer and redraw the path. Every response
 * replaces the two car markers, keyed "sosresucecar" and "sosusercar", and refreshMarkers frames
 * the camera on them. resuceType from the intent picks the title and error text: 1 for rescue, any
 * other value for the risk variant.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.ResuceDynamicInfoBean;
import com.tordalia.app.bean.SegTrackDataBean;
import com.tordalia.app.bean.SegTrackDataBean.PointList;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.map.a.OverlayLayer;
import com.tordalia.app.map.a.RoutePoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SosTrackMapActivity extends BaseAMapActivity {

	Timer pollTimer;
	TimerTask pollTask;
	CarInfo car;
	OverlayLayer overlays = new OverlayLayer();
	TextView infoView;
	/**
	 * Cleared after the first dynamic response and never set again, so resuming after a pause
	 * appends to the existing path instead of loading the history again.
	 */
	boolean firstLoad = true;
	int resuceType;

	private void requestTrackData(String vehicleId, String beg, String end) {

		requestNet("segTrackData", PackagePostData.segTrackData(vehicleId, beg, end), SegTrackDataBean.class);
	}

	/**
	 * Both strings must match the pattern. A gap of exactly 86400000 ms (one day) does not count
	 * as more than a day.
	 */
	private boolean isSpanMoreThanDay(String beg, String end) {
		Date d1 = DateUtils.parseDate(beg, "yyyy-MM-dd HH:mm:ss");
		Date d2 = DateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss");
		if ((d2.getTime() - d1.getTime()) > 86400000) {
			return true;
		} else {
			return false;
		}
	}

	private void startPolling() {
		// Cancels the previous task so that a resume after a pause does not run two polling loops;
		// the Timer itself is reused.
		if (pollTimer != null && pollTask != null) {
			pollTask.cancel();
		}
		pollTask = new TimerTask() {

			@Override
			public void run() {
				requestDynamicInfo();
			}
		};

		// Runs once at once and then every 15000 ms on the timer's own thread, not the UI thread.
		pollTimer.schedule(pollTask, 0, 15000);
	}

	final void requestDynamicInfo() {
		// Any pending request with the same name is cancelled first, so a slow response cannot
		// pile up behind the next poll.
		cancelRequest("resuceDynamicInfo");
		requestNet("resuceDynamicInfo", PackagePostData.resuceDynamicInfo(resuceType, car.objId), ResuceDynamicInfoBean.class);
	}

	private void refreshMarkers() {
		OverlayItem car1 = overlays.getItem("sosresucecar");
		OverlayItem car2 = overlays.getItem("sosusercar");
		if (car1 != null && car2 != null) {
			LatLng latlng1 = new LatLng(car1.getLatitude(), car1.getLongitude());
			LatLng latlng2 = new LatLng(car2.getLatitude(), car2.getLongitude());
			// The distance is cut to whole metres, so cars 0.8 m apart give 0 and the camera
			// centres on the rescue car instead of fitting bounds.
			int distance = (int) AMapUtils.calculateLineDistance(latlng1, latlng2);
			if (distance < 1) {
				moveToLocation(latlng1.latitude, latlng1.longitude);
			} else {
				fitBounds(overlays);
			}
		} else if (car1 == null && car2 != null) {
			moveToLocation(car2.getLatitude(), car2.getLongitude());
		} else if (car1 != null && car2 == null) {
			moveToLocation(car1.getLatitude(), car1.getLongitude());
		}
	}

	/**
	 * Does not call super; a polling error replaces the info text, and a track error still frames
	 * whatever markers exist.
	 */
	@Override
	public void onResultError(OFNetMessage netMessage) {
		if ("resuceDynamicInfo".equals(netMessage.threadName)) {
			if (resuceType == 1) {
				infoView.setText(R.string.sospusherror);
			} else {
				infoView.setText(R.string.insurepusherror);
			}
		} else if ("segTrackData".equals(netMessage.threadName)) {
			refreshMarkers();
		}
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		if ("resuceDynamicInfo".equals(netMessage.threadName)) {
			ResuceDynamicInfoBean bean = (ResuceDynamicInfoBean) netMessage.responsebean;
			if (firstLoad) {
				overlays.setName(bean.detail.rescueStartTime);
				String endTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
				boolean spanMoreThanDay = isSpanMoreThanDay(bean.detail.rescueStartTime, endTime);
				if (spanMoreThanDay) {
					// the track request covers at most one day from the rescue start
					Date d = DateUtils.parseDate(bean.detail.rescueStartTime, "yyyy-MM-dd HH:mm:ss");
					// For example, a start at 08:00 three days ago makes the end 08:00 two days
					// ago.
					endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(d.getTime() + 86400000));
				}
				requestTrackData(bean.detail.rescueVehicleId, bean.detail.rescueStartTime, endTime);
				firstLoad = false;
			} else {

				removeRouteLine();
				RoutePoint newLoc = new RoutePoint(bean.detail.resuceLatitude, bean.detail.resuceLongitude);
				// Each live point is appended to the path, and drawPath runs only once there are
				// at least two points.
				overlays.addListener(newLoc);
				if (overlays.getListeners().size() > 1) {
					drawPath(overlays);
				}
			}
			infoView.setText(bean.detail.note);

			// Old markers are removed before the cars are re-added, so a moved car is not shown
			// twice.
			removeMarkerInfos(overlays);

			// The cast truncates, so any coordinate between -1 and 1, 0 included, counts as absent
			// and that marker is left off.
			if ((int) bean.detail.resuceLatitude != 0 && (int) bean.detail.resuceLongitude != 0) {
				Bitmap poiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cxz_sos_help_map_car);
				OverlayItem carItem = OverlayItem.create(poiBitmap, bean.detail.resuceLatitude, bean.detail.resuceLongitude);
				if (!StringUtils.isEmpty(bean.detail.resuceDirection)) {
					// The direction must be an integer string; text such as "12.5" throws
					// NumberFormatException.
					carItem.setRotation(Integer.valueOf(bean.detail.resuceDirection));
				}
				overlays.putItem("sosresucecar", carItem);
			}

			if ((int) bean.detail.userLatitude != 0 && (int) bean.detail.userLongitude != 0) {
				Bitmap poiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cxz_sos_accident_map_car);
				OverlayItem carItem = OverlayItem.create(poiBitmap, Double.valueOf(bean.detail.userLatitude), Double.valueOf(bean.detail.userLongitude));
				overlays.putItem("sosusercar", carItem);
			}

			addRouteMarkers(overlays);

		} else if ("segTrackData".equals(netMessage.threadName)) {
			SegTrackDataBean bean = (SegTrackDataBean) netMessage.responsebean;

			ArrayList<PointList> list = bean.detail.pointList;

			removeRouteLine();

			for (PointList pointList : list) {
				RoutePoint newLoc = new RoutePoint(pointList.latitude, pointList.longitude);
				overlays.addListener(newLoc);
			}
			if (overlays.getListeners().size() > 1) {
				drawPath(overlays);
			}

			refreshMarkers();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sostrackmap);
		initMap();
		setAnimateCamera(true);
		overlays.setEditable(true);

		Intent intent = getIntent();
		resuceType = intent.getIntExtra("resuceType", 1);
		if (resuceType == 1) {
			setActionBarTitleRes(R.string.rescuecarinfo);
		} else {
			setActionBarTitleRes(R.string.riskcarinfo);
		}

		infoView = (TextView) findViewById(R.id.trackinfo);

		// A daemon timer, so a scheduled task does not keep the process alive; onResume schedules
		// tasks on it.
		pollTimer = new Timer(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Polling stops while the screen is hidden. onResume starts it again and re-reads the
		// current car.
		if (pollTimer != null && pollTask != null) {
			pollTask.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		car = MyApplication.getCarInfo();
		if (car != null) {
			startPolling();
		}
	}

}
