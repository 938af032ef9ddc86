// Stand-in for AMap's Marker (not served): a marker kept by its map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
	final AMap map;
	LatLng position;
	final String title;
	public final BitmapDescriptor icon;
	public boolean draggable;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		position = options.position;
		title = options.title;
		icon = options.icon;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public void remove() {
		hideInfoWindow();
		map.markers.remove(this);
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		if (isInfoWindowShown()) map.showInfoWindow(null);
	}

	public boolean isInfoWindowShown() {
		return map.infoMarker == this;
	}
}
