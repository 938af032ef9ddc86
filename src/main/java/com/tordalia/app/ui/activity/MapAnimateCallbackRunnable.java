/*
 * Callback passed to the map animation by MapAnimateRunnable; when run, it requests vehicles
 * through the parent runnable's activity.
 */
package com.tordalia.app.ui.activity;

class MapAnimateCallbackRunnable implements Runnable {

	final MapAnimateRunnable parentRunnable;

	MapAnimateCallbackRunnable(MapAnimateRunnable parentRunnable) {
		this.parentRunnable = parentRunnable;
	}

	@Override
	public void run() {
		parentRunnable.activity.requestVehicles();
	}
}
