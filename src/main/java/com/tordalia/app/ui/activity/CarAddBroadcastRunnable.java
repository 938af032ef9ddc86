/*
 * Sends a broadcast with a fixed custom action from the car-add screen when run, so any receiver
 * registered for that action can react.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class CarAddBroadcastRunnable implements Runnable {

	final CarAddActivity	activity;

	CarAddBroadcastRunnable(CarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.tordalia.cars.receiver");

		activity.sendBroadcast(intent);
	}
}
