/*
 * Searches for points of interest of a chosen category around the current map position, and can
 * also redisplay a finished search as map markers. In search mode, a category button sends a
 * POISearchDistance request with the current coordinates. A successful reply is kept in results
 * and handed on to PoiSearchListActivity, along with the title, type and coordinates. When the
 * screen is launched with a non-empty results extra, onCreate restores those fields and showPois
 * draws the reply on poiMapController.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.net.ResultJsonHelp;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.MapPoiInfo;
import com.tordalia.oxygen.xthird.slidingpanel.EasingInterpolator;
import com.tordalia.oxygen.xthird.slidingpanel.EasingType;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearchMapActivity extends BasePoiMapActivity {
	private SlidingPanel slidingPanel;
	/**
	 * Coordinates of the last search, stored as Double.toString text, either forwarded to the list
	 * screen or read back from the launch extras.
	 */
	private String longitudeString;
	private String latitudeString;
	private String results;
	private String type;
	private String title;

	private void searchPoisByType(String type) {
		// Without a location fix, no request is sent and only a toast is shown; the coordinate
		// fields keep their earlier values.
		if (getCurrentLatLng() != null) {
			longitudeString = Double.toString(getCurrentLatLng().longitude);
			latitudeString = Double.toString(getCurrentLatLng().latitude);
			requestNetWithKey("", "POISearchDistance");
			requestNet("POISearchDistance", PackagePostData.POISearchDistance(longitudeString, latitudeString, type, "0"), null);
		}else{
			Toast.makeText(this, R.string.nolocation, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each button sends its category code and then records the title and the same code as type, so
	 * the list screen receives the code that was searched.
	 */
	public void onClickRent(View view) {
		searchPoisByType("201");
		title=getString(R.string.rentcarshop);
		type="201";
	}

	public void onClick4s(View view) {
		searchPoisByType("401");
		title=getString(R.string.shop4S);
		type="401";
	}

	public void onClickRepair(View view) {
		searchPoisByType("401");
		title=getString(R.string.repairshop);
		type="401";
	}

	public void onClickMaitain(View view) {
		searchPoisByType("401");
		title=getString(R.string.maitainshop);
		type="401";
	}

	public void onClickGas(View view) {
		searchPoisByType("31");
		title=getString(R.string.gasstation);
		type="31";
	}

	public void onClickParking(View view) {
		searchPoisByType("32");
		title=getString(R.string.parkinglot);
		type="32";
	}

	final void openListActivity() {
		// This screen finishes before starting the list. The five extras match the ones this
		// class's onCreate reads when it is launched with results.
		finish();
		Intent intent = new Intent(this, PoiSearchListActivity.class);
		intent.putExtra("results", results);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		intent.putExtra("longitudeString", longitudeString);
		intent.putExtra("latitudeString", latitudeString);
		startActivity(intent);
	}

	public synchronized void showPois(ResultJson resultJson) {
		// Old markers are removed first, so each call shows only the entries of this reply. Every
		// field is read with getString or getDouble, which throw on a missing key. The catch then
		// ends the loop, leaving markers already added in place and skipping drawRoute.
		clearMarkers(poiMapController);
		try {
			JSONArray array = resultJson.detail.getJSONArray("POIArray");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject result = array.getJSONObject(i);
				String id = result.getString("poiId");
				String name = result.getString("name");
				double lon = result.getDouble("longitude");
				double lat = result.getDouble("latitude");
				String address = result.getString("address");
				String telephone = result.getString("telephone");
				@SuppressWarnings("unused")
				String categoryDesc = result.getString("categoryDesc");
				
				
				Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.poi_loca);
				
				OverlayItem overlayItem= OverlayItem.create(icon,lat,lon);
				MapPoiInfo poiInfo=new MapPoiInfo();
				poiInfo.name=name;
				poiInfo.telephone=telephone;
				poiInfo.address=address;
				overlayItem.setData(poiInfo);

				// Markers are keyed by poiId, and the attached MapPoiInfo carries the name,
				// telephone and address for display.
				poiMapController.putItem(id, overlayItem);
			}
			drawRoute(poiMapController);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		super.onSuccess(message);
		// Any successful reply is treated as the search result: the raw text is kept and the list
		// screen is opened at once.
		results = message.results;
		openListActivity();
		return;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poisearchmap);
		initMap();
		setAnimateCamera(true);
		
		Button centerMe = (Button)findView(R.id.btn_positionme);
		Button centerCar = (Button)findView(R.id.btn_positioncar);
		centerCar.setVisibility(View.INVISIBLE);
		centerMe.setVisibility(View.INVISIBLE);
		slidingPanel = (SlidingPanel) findViewById(R.id.slidingPanel);
		slidingPanel.setInterpolator(new EasingInterpolator(EasingType.OUT));
		Intent intent = getIntent();
		results = intent.getStringExtra("results");
		// Null or empty results selects search mode: the map follows the user's location, the
		// title is generic and the sliding panel opens.
		if (results == null || results.equals("")) {
			setFollowLocation(true);
			setActionBarTitleRes(R.string.main_poi);
			slidingPanel.setOpen(true, false);
		} else {
			title=intent.getStringExtra("title");
			longitudeString=intent.getStringExtra("longitudeString");
			latitudeString=intent.getStringExtra("latitudeString");
			type=intent.getStringExtra("type");
			setActionBarTitle(title);
			// Result mode: the panel is closed, a list button is added, and the saved reply is
			// parsed and drawn as markers.
			setRightTextButton(R.string.list, new PoiSearchMapRefreshListener(this));
			slidingPanel.setOpen(false, false);
			showPois(ResultJsonHelp.unpackResult(results));
		}
	}

	@Override
	public void onMapLoaded() {
		// Fits the camera to the markers, which in result mode were added during onCreate.
		fitBounds(poiMapController);
	}
}
