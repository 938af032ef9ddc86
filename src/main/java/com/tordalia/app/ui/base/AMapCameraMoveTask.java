/*
 * Moves the activity's map camera to a fixed CameraPosition through updateCamera when the task
 * runs. The CancelableCallback is passed along unchanged so that the caller learns when the move
 * finishes or is cancelled.
 */
package com.tordalia.app.ui.base;

import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

class AMapCameraMoveTask implements Runnable {
	private final CameraPosition position;
	private final CancelableCallback callback;
	final BaseAMapActivity activity;

	AMapCameraMoveTask(BaseAMapActivity mapActivity, CameraPosition cameraPosition, CancelableCallback cancelableCallback) {
		activity = mapActivity;
		position = cameraPosition;
		callback = cancelableCallback;
	}

	@Override
	public void run() {
		activity.updateCamera(CameraUpdateFactory.newCameraPosition(position), callback);
	}
}
