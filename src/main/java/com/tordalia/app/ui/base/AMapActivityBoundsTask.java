/*
 * Moves the BaseAMapActivity map camera so that all points collected in the bounds builder are in
 * view, with a padding of 5 around them.
 */
package com.tordalia.app.ui.base;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;

class AMapActivityBoundsTask implements Runnable {
	private final LatLngBounds.Builder bounds;
	final BaseAMapActivity activity;

	AMapActivityBoundsTask(BaseAMapActivity mapActivity, LatLngBounds.Builder boundsBuilder) {
		activity = mapActivity;
		bounds = boundsBuilder;
	}

	@Override
	public void run() {
		// The builder is built only when the task runs, so points added after construction but
		// before run() are still included.
		activity.updateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 5), null);
	}
}
