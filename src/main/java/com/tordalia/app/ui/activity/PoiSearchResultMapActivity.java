/*
 * Shows one point of interest from the intent extras as a single marker, centers the camera on it
 * and opens its info display. onCreate hides the locate buttons and the sliding panel, then reads
 * the extras. Only when poi_id is non-empty does it title the screen with the type, add a
 * navigation button except for rescue points, and call addPoiMarker.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.model.LatLng;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.MapPoiInfo;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

public class PoiSearchResultMapActivity extends BasePoiMapActivity{
	private SlidingPanel slidingPanel;
	String longitudeString;
	String latitudeString;
	private Bitmap markIcon ;
	
	public synchronized void addPoiMarker(String id, String name, String address,String telephone, String categoryDesc){
		// Clears any earlier marker, so the map holds just this one item.
		clearMarkers(poiMapController);
		// The position comes from the longitudeString and latitudeString extras; a missing or
		// non-numeric value makes Double.valueOf throw.
		double lon=Double.valueOf(longitudeString);
		double lat=Double.valueOf(latitudeString);
		
		MapPoiInfo poiInfo=new MapPoiInfo();
		poiInfo.name=name;
		poiInfo.address=address;
		poiInfo.telephone=telephone;
		
		OverlayItem overlayItem=OverlayItem.create(markIcon, lat, lon);
		overlayItem.setData(poiInfo);
		poiMapController.putItem(id, overlayItem);
		drawRoute(poiMapController);
		moveToLocation(lat, lon);
		showMarkerInfo(overlayItem);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poisearchmap);
		initMap();
		setFollowLocation(false);
		setAnimateCamera(true);
		Button centerMe = (Button)findView(R.id.btn_positionme);
		Button centerCar = (Button)findView(R.id.btn_positioncar);
		centerCar.setVisibility(View.INVISIBLE);
		centerMe.setVisibility(View.INVISIBLE);
		slidingPanel = (SlidingPanel) findViewById(R.id.slidingPanel);
		slidingPanel.setVisibility(View.GONE);
		markIcon = BitmapFactory.decodeResource(getResources(), R.drawable.poi_loca);
		Intent intent = getIntent();
		String poi_id = intent.getStringExtra("poi_id");
		if (poi_id != null && !poi_id.equals("")) {
			String name = intent.getStringExtra("poi_name");
			String address = intent.getStringExtra("poi_address");
			String telephone = intent.getStringExtra("poi_tele");
			String categoryDesc = intent.getStringExtra("poi_desc");
			String poiType = intent.getStringExtra("poi_type");
			longitudeString=intent.getStringExtra("longitudeString");
			latitudeString=intent.getStringExtra("latitudeString");
			setActionBarTitle(poiType);
			// Compares the rescuepoint resource text against the poi_type extra, which has also
			// become the title.
			if (!getText(R.string.rescuepoint).equals(poiType)) {
				setRightTextButton(R.string.navigation, new PoiSearchResultNavigateListener(this));
			} 
			addPoiMarker(poi_id, name, address,telephone, categoryDesc);
		}
	}

	@Override
	public void onMapClick(LatLng latlng) {
	}
}
