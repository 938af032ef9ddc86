/*
 * Shows one recorded trip on the map and lets the user share it. onCreate reads a JSON string from
 * the launching intent and fills six summary text views from its "detail" object. It turns each
 * "pointdata" entry into a RoutePoint on one OverlayLayer, which is drawn at once and fitted to
 * the view after the map loads. The first and last points' record ids mark the trip, and
 * shareTrack posts them to the server. onSuccess then builds a text from the reply's url and the
 * stored duration, mileage and fuel, and captureAndShare takes a map screenshot to go with it.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.map.a.OverlayLayer;
import com.tordalia.app.map.a.RoutePoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轨迹页面
 */
public class RoadRecodeMapActivity extends BaseAMapActivity {
	TextView oilCountView;
	TextView roadMileView;
	TextView aveTimeView;
	TextView aveSpeedView;
	TextView avgOilView;
	TextView referenceOilView;
	String vehicleObjId;
	/**
	 * Record ids of the first and last track points; they stay null until onCreate parses at least
	 * one point, and shareTrack sends them as they are.
	 */
	String startTrackId = null;
	String endTrackId = null;
	/**
	 * Collects every parsed point in order; the same layer is drawn in onCreate and fitted in
	 * onMapLoaded.
	 */
	OverlayLayer trackBuilder = new OverlayLayer();

	/**
	 * Kept as fields so the share text built in onSuccess can reuse the same strings shown on
	 * screen.
	 */
	private String fuelTotal;
	private String duration;
	private String mileTotal;

	public void shareTrack(String detailTitle, String sinceFmt) {
		// Request key and thread name are both "shareTrack"; onSuccess matches on that name to
		// start the screenshot step.
		requestNetWithKey("", "shareTrack");
		String msg = PackagePostData.getShareTrack(detailTitle, sinceFmt, startTrackId, endTrackId);
		requestNet("shareTrack", msg, null);
	}

	// 扩散分享
	public void captureAndShare(final String detailTitle, final String content) {
		// The screenshot arrives later through the listener, which is given the title and text to
		// share with it.
		getAMap().getMapPrintScreen(new RoadRecordScreenshotListener(this, detailTitle, content));
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		super.onSuccess(message);
		// Replies to other requests get no handling beyond the superclass.
		if ("shareTrack".equals(message.threadName)) {
			// If the reply lacks detail.url, the exception is printed and the share still goes
			// ahead with an empty url at the end of the text.
			String url = "";
			try {
				url = new JSONObject(message.results).getJSONObject("detail").getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			captureAndShare("#车行者-轨迹分享#", "瞧瞧我今天的行程吧，行车" + duration + "，行驶" + mileTotal + "，耗油" + fuelTotal + "。" + url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roadrecodemap);
		initMap();
		getAMap().animateCamera(CameraUpdateFactory.zoomTo(18));
		setAnimateCamera(true);
		vehicleObjId = getIntent().getStringExtra("objId");
		setActionBarTitleRes(R.string.vehicle_trace);
		setRightTextButton(R.string.share, new RoadRecordMapClickListener(this));

		oilCountView = (TextView) findViewById(R.id.txt_oilcount);
		roadMileView = (TextView) findViewById(R.id.txt_roadmile);
		aveTimeView = (TextView) findViewById(R.id.txt_ave_time);
		aveSpeedView = (TextView) findViewById(R.id.txt_ave_speed);
		avgOilView = (TextView) findViewById(R.id.txt_avgoil);
		referenceOilView = (TextView) findViewById(R.id.txt_referenceoil);

		// The whole trip arrives as one JSON string under the "json" extra; a parse failure
		// anywhere below jumps to the catch, leaving the views filled so far and drawing no route.
		String json = getIntent().getStringExtra("json");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json).getJSONObject("detail");
			fuelTotal = jsonObject.getString("totalFuelAge");
			oilCountView.setText(fuelTotal);

			mileTotal = jsonObject.getString("totalMileAge");
			roadMileView.setText(mileTotal);

			duration = jsonObject.getString("duration");
			aveTimeView.setText(duration);

			String averageSpeed = jsonObject.getString("averageSpeed");
			aveSpeedView.setText(averageSpeed);

			String averageFuel = jsonObject.getString("averageFuel");
			avgOilView.setText(averageFuel);

			String fuelCost = jsonObject.getString("fuelCost");
			referenceOilView.setText(fuelCost);

			JSONArray pointdata = jsonObject.getJSONArray("pointdata");
			int len = pointdata.length();
			for (int i = 0; i < len; i++) {
				// Each point is a positional array: index 0 longitude, 1 latitude, 3 speed, 4
				// warning flag, 7 record id. RoutePoint takes latitude first, so the order is
				// swapped. With one point, i is both 0 and len - 1, so start and end ids are
				// equal.
				JSONArray eaPoint = pointdata.getJSONArray(i);
				double longitude = eaPoint.getDouble(0);
				double latitude = eaPoint.getDouble(1);
				int speed = eaPoint.getInt(3);
				int isWarn = eaPoint.getInt(4);
				String recUid = eaPoint.getString(7);
				if (i == 0) {
					startTrackId = recUid;
				}
				if (i == len - 1) {
					endTrackId = recUid;
				}
				RoutePoint item = new RoutePoint(latitude, longitude);
				trackBuilder.addListener(item);
			}
			// The layer's name and description carry the start and end ids.
			trackBuilder.setName(startTrackId);
			trackBuilder.setDescription(endTrackId);
			drawRoute(trackBuilder);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMapLoaded() {
		// Runs after the map has loaded; by then the layer holds every point parsed in onCreate.
		fitBounds(trackBuilder);
	}
}
