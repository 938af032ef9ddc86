/*
 * Base AMap activity that shows point-of-interest details in a custom info window. onCreate
 * inflates one popup view and creates the overlay layer. initMap registers the activity as the
 * map's info window adapter and as its marker and map click listener. When a marker needs its
 * window, the activity finds the matching item in poiMapController and fills the shared popup from
 * its MapPoiInfo data. showMarkerInfo opens the window in code.
 */
package com.tordalia.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.map.a.OverlayLayer;

public class BasePoiMapActivity extends BaseAMapActivity implements InfoWindowAdapter, OnMapClickListener, OnMarkerClickListener {
	protected View popupView;
	private Marker currentMarker;

	public OverlayLayer poiMapController;

	@Override
	protected void initMap() {
		super.initMap();
		getAMap().setMyLocationEnabled(true);
		getAMap().setInfoWindowAdapter(this);
		getAMap().setOnMarkerClickListener(this);
		getAMap().setOnMapClickListener(this);
	}

	protected void showPopupInfo(OverlayItem markerInfo) {
		TextView popName = (TextView) popupView.findViewById(R.id.poup_name);
		TextView popTele = (TextView) popupView.findViewById(R.id.poup_tele);
		TextView popAddress = (TextView) popupView.findViewById(R.id.poup_address);
		// Each item's data must be a MapPoiInfo, not an AMapPoiInfo as in the fragment version.
		MapPoiInfo onItemInfo = (MapPoiInfo) markerInfo.getData();
		popName.setText(onItemInfo.name);
		popTele.setText(onItemInfo.telephone);
		popAddress.setText(onItemInfo.address);
	}

	protected View createPopupView() {
		return LayoutInflater.from(this).inflate(R.layout.poup_vehicle, null);
	}

	public void showMarkerInfo(OverlayItem markerInfo) {
		// The item's tag must be the Marker placed for it; showing its window makes the map call
		// getInfoWindow for that marker.
		Marker m = (Marker) markerInfo.getTag();
		m.showInfoWindow();
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The marker is remembered so that a click on the map can hide its window again.
		currentMarker = marker;
		OverlayItem m = findMarkerInfo(poiMapController, marker);
		showPopupInfo(m);
		return popupView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		popupView = createPopupView();
		poiMapController = new OverlayLayer();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Only an open window of the last marker is hidden; other clicks on the map are ignored.
		if (currentMarker != null && currentMarker.isInfoWindowShown())
			currentMarker.hideInfoWindow();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default marker-click handling.
		return false;
	}
}
