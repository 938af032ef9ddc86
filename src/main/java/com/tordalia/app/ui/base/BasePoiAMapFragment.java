/*
 * Base AMap fragment that shows point-of-interest details in a custom info window. onCreate
 * inflates one popup view and creates the overlay layer that holds the items. setupMap then
 * registers the fragment as the map's info window adapter and as its marker and map click
 * listener. When the map asks for an info window, the fragment finds the item that belongs to the
 * marker, fills the shared popup with its data and returns that popup.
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

public class BasePoiAMapFragment extends BaseAMapFragment implements InfoWindowAdapter, OnMapClickListener, OnMarkerClickListener {
	protected View popupView;
	private Marker currentMarker;

	public OverlayLayer poiMapController;

	@Override
	protected void setupMap() {
		super.setupMap();
		// Showing the user's own location here relies on the map prepared by super.setupMap().
		getMap2().setMyLocationEnabled(true);
		getMap2().setInfoWindowAdapter(this);
		getMap2().setOnMarkerClickListener(this);
		getMap2().setOnMapClickListener(this);
	}

	protected void showPopupInfo(OverlayItem markerInfo) {
		TextView popName = (TextView) popupView.findViewById(R.id.poup_name);
		TextView popTele = (TextView) popupView.findViewById(R.id.poup_tele);
		TextView popAddress = (TextView) popupView.findViewById(R.id.poup_address);
		// Each item's data must be an AMapPoiInfo; the popup text fields are overwritten for every
		// marker shown.
		AMapPoiInfo poiInfo = (AMapPoiInfo) markerInfo.getData();
		popName.setText(poiInfo.name);
		popTele.setText(poiInfo.telephone);
		popAddress.setText(poiInfo.address);
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here leaves all drawing to getInfoWindow, which supplies the whole
		// window.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The marker is remembered so that a later click on the map can hide its window.
		currentMarker = marker;
		OverlayItem m = getItemByMarker(poiMapController, marker);
		showPopupInfo(m);
		return popupView;
	}

	protected View createPopupView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.poup_vehicle, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		popupView = createPopupView();
		poiMapController = new OverlayLayer();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// A click on empty map closes the window of the last marker only while that window is
		// open.
		if(currentMarker!=null&&currentMarker.isInfoWindowShown())
		currentMarker.hideInfoWindow();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the click to the map's default handling, which includes showing
		// the info window.
		return false;
	}
}
