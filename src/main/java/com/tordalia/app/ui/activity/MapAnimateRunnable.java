/*
 * Animates the public car map to the user's current location and passes a callback that requests
 * vehicles when the controller runs it.
 */
package com.tordalia.app.ui.activity;

class MapAnimateRunnable implements Runnable {

	final CarForPublicMapActivity activity;

	MapAnimateRunnable(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mapController.animateTo(activity.locationOverlay.getMyLocation(), new MapAnimateCallbackRunnable(this));
	}
}
