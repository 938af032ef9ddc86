/*
 * Runnable that asks the public car map activity to request vehicles each time it runs.
 */
package com.tordalia.app.ui.activity;

class CarForPublicMapRefreshRunnable implements Runnable {

	final CarForPublicMapActivity activity;

	CarForPublicMapRefreshRunnable(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestVehicles();
	}
}
