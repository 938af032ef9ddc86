/*
 * Reloads vehicles on the public car map when a camera move ends. It does so only when the map has
 * moved more than 100 metres from the last reload point, or has zoomed out.
 */
package com.tordalia.app.ui.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeFinishListener implements AMap.OnCameraChangeListener {

	final CarForPublicAMapActivity activity;
	CameraPosition lastCameraPosition;

	CameraChangeFinishListener(CarForPublicAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		// do nothing
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// The first finished move always reloads. A zoom from 15 to 14 compares positive and
		// reloads, but a zoom from 14 to 15 does not. lastCameraPosition only changes on a reload,
		// so small pans add up until one exceeds 100 metres.
		if (lastCameraPosition == null
				|| (lastCameraPosition != null && (AMapUtils.calculateLineDistance(lastCameraPosition.target, cameraPosition.target) > 100 || Float
						.compare(lastCameraPosition.zoom, cameraPosition.zoom) > 0))) {
			activity.requestVehicles();
			lastCameraPosition = cameraPosition;
		}
	}
}
