/*
 * Shows one location on a map, taken from intent extras such as those PeccResultsActivity
 * supplies. onCreate builds the map and hides both positioning buttons and the sliding panel.
 * onResume parses the coordinates, adds a single overlay item, opens its popup and centres the map
 * on it. The popup text is the item's data string, set from the "where" extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

public class PeccPositionMapActivity extends BasePoiMapActivity {
	private SlidingPanel slidingPanel;
	/**
	 * Decoded once in onCreate; onResume can rely on it because onCreate always runs before
	 * onResume.
	 */
	private Bitmap poiIcon;
	
	@Override
	protected void showPopupInfo(OverlayItem overlayItem) {
		((TextView) popupView.findViewById(R.id.poup_where)).setText((String) overlayItem.getData());

	}

	@Override
	protected View createPopupView() {
		return LayoutInflater.from(this).inflate(R.layout.poup_pecc_vehicle, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poisearchmap);
		initMap();
		Button leftButton = (Button)findView(R.id.btn_positionme);
		Button rightButton = (Button)findView(R.id.btn_positioncar);
		rightButton.setVisibility(View.INVISIBLE);
		leftButton.setVisibility(View.INVISIBLE);
		slidingPanel = (SlidingPanel)findViewById(R.id.slidingPanel);
		slidingPanel.setVisibility(View.GONE);
		poiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.poi_loca);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		String title = intent.getStringExtra("mBrandId");
		String org = intent.getStringExtra("where");
		String longitude = intent.getStringExtra("longitude");
		String latitude = intent.getStringExtra("latitude");
		setActionBarTitle(title);
		// Double.valueOf throws if either extra is missing or not numeric, so callers must pass
		// both coordinates as number strings.
		double longitudeDouble = Double.valueOf(longitude);
		double latitudeDouble = Double.valueOf(latitude);
		OverlayItem pecc = OverlayItem.create(poiIcon, latitudeDouble, longitudeDouble);
		pecc.setData(org);
		poiMapController.putItem("0", pecc);
		drawRoute(poiMapController);
		showMarkerInfo(pecc);
		moveToLocation(latitudeDouble, longitudeDouble);
	}
}
