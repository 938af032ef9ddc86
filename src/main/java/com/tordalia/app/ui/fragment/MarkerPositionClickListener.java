/*
 * Passes the captured marker's latitude and longitude to the fragment's showBaiduNaviDialog on
 * click. The position is read at click time, not when the listener is created.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.amap.api.maps.model.Marker;

class MarkerPositionClickListener implements View.OnClickListener {

	final CarForPublicAMapFragment fragment;
	private final Marker marker;

	MarkerPositionClickListener(CarForPublicAMapFragment fragment, Marker marker) {
		this.fragment = fragment;
		this.marker = marker;
	}

	@Override
	public void onClick(View v) {
		fragment.showBaiduNaviDialog(marker.getPosition().latitude, marker.getPosition().longitude);
	}

}
