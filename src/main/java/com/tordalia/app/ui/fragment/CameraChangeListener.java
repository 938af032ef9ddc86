/*
 * Decides when the public-car map reloads its vehicle list after the camera stops moving. A
 * pending needCenter flag swallows one finish event, and lastPosition remembers where the last
 * reload happened.
 */
package com.tordalia.app.ui.fragment;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeListener implements OnCameraChangeListener {

	final CarForPublicAMapFragment fragment;

	CameraChangeListener(CarForPublicAMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * This is updated only when a reload happens, so distance is measured from the last reload
	 * point. Two 60 m moves in the same direction reach 120 m and reload on the second stop; while
	 * it is null, the first finish event that needCenter does not swallow always reloads.
	 */
	CameraPosition lastPosition;

	@Override
	public void onCameraChange(CameraPosition arg0) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		if (fragment.needCenter) {
			fragment.needCenter = false;
		} else if (lastPosition == null
				|| (lastPosition != null && (AMapUtils.calculateLineDistance(lastPosition.target, position.target) > 100 || Float.compare(lastPosition.zoom, position.zoom) > 0))) {
			// reload only when the map moved more than 100 m or was zoomed out
			fragment.loadVehicleList();
			lastPosition = position;
		}
	}

}
