/*
 * Shows rescue points on a map as markers, each carrying a MapPoiInfo with name, phone and
 * address. One point can arrive as separate extras, and a list of organisations can arrive as a
 * JSON result string. onCreate reads the extras, unpacks the "results" string and calls
 * loadResults; the map later calls onMapLoaded to frame the camera. The single point always uses
 * marker key "0" and list entries use keys from "1" upward, so both sets sit in poiMapController
 * without overwriting each other.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.net.ResultJsonHelp;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.MapPoiInfo;
import com.tordalia.app.util.StringUtils;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

import org.json.JSONArray;
import org.json.JSONObject;

public class SosListMapActivity extends BasePoiMapActivity {

	private String resultsJson;
	private String sosName, sosLongitude, sosLatitude, sosAddress, sosTele;
	private SlidingPanel slidingPanel;
	private Bitmap poiBitmap;

	/**
	 * Rebuilds every marker from scratch, clearing the controller first so a repeat call leaves no
	 * stale items. The single point's coordinates are strings converted with Double.valueOf
	 * outside the try, so non-numeric text throws here instead of being skipped.
	 */
	public void loadResults(ResultJson rj) {

		clearMarkers(poiMapController);
		OverlayItem poiItem;
		if (!StringUtils.isEmpty(sosLatitude) && !StringUtils.isEmpty(sosLongitude)) {
			poiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poi_loca);
			poiItem = OverlayItem.create(poiBitmap, Double.valueOf(sosLatitude), Double.valueOf(sosLongitude));
			MapPoiInfo poiInfo = new MapPoiInfo();
			poiInfo.name = sosName;
			poiInfo.telephone = sosTele;
			poiInfo.address = sosAddress;
			poiItem.setData(poiInfo);
			poiMapController.putItem("0", poiItem);
		}

		// A missing key or bad entry stops the loop at that entry; markers already added stay, and
		// drawRoute still runs afterwards.
		try {
			JSONArray array = rj.detail.getJSONArray("resuceOrgList");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject obj = array.getJSONObject(i);
				String orgName = obj.getString("orgName");
				double lon = obj.getDouble("longitude");
				double lat = obj.getDouble("latitude");
				String addr = obj.getString("orgAddress");
				String tele = obj.getString("phone");
				obj.getString("desc");
				poiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poi_loca);
				poiItem = OverlayItem.create(poiBitmap, lat, lon);
				MapPoiInfo poiInfo = new MapPoiInfo();
				poiInfo.name = orgName;
				poiInfo.telephone = tele;
				poiInfo.address = addr;
				poiItem.setData(poiInfo);
				// Entry i gets key i+1, so the third organisation (i = 2) is stored as "3".
				poiMapController.putItem(1 + i + "", poiItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		drawRoute(poiMapController);
	}

	@Override
	public void onMapLoaded() {
		// Without a result list only the single point can exist, so the camera centres on it; with
		// a list, fitBounds frames all markers together.
		if (resultsJson == null) {
			if (!StringUtils.isEmpty(sosLatitude) && !StringUtils.isEmpty(sosLongitude)) {
				moveToLocation(Double.valueOf(sosLatitude), Double.valueOf(sosLongitude));
			}
		} else {
			fitBounds(poiMapController);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poisearchmap);
		initMap();
		setFollowLocation(false);
		setAnimateCamera(true);
		setActionBarTitleRes(R.string.rescuepoint);

		Button btnMylocation = (Button) findView(R.id.btn_positionme);
		Button btnPositionCar = (Button) findView(R.id.btn_positioncar);

		btnPositionCar.setVisibility(Button.INVISIBLE);
		btnMylocation.setVisibility(Button.INVISIBLE);
		
		slidingPanel = (SlidingPanel)findViewById(R.id.slidingPanel);
		slidingPanel.setVisibility(View.GONE);
		
		Intent intent = getIntent();

		// The list screen sends "results" only when it has a cached org list; otherwise this stays
		// null and onMapLoaded takes the single-point path.
		resultsJson = intent.getStringExtra("results");

		sosName = intent.getStringExtra("sosname");
		sosLongitude = intent.getStringExtra("soslongitude");
		sosLatitude = intent.getStringExtra("soslatitude");
		sosAddress = intent.getStringExtra("sosaddress");
		sosTele = intent.getStringExtra("sostele");

		ResultJson rj = ResultJsonHelp.unpackResult(resultsJson);
		loadResults(rj);
	}
}
