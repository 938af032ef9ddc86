/*
 * Runnable that lets the car-settings activity notify any receiver registered for this action,
 * with the intent carrying only the action string.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

/**
 * Sends the "com.tordalia.cars.receiver" broadcast with no extras.
 */
class CarsBroadcastRunnable implements Runnable{

	CarsBroadcastRunnable(CarSetNoActivity activity) {
		this.activity=activity;
	}

	final CarSetNoActivity activity;

	@Override
	public void run() {
		Intent actionIntent = new Intent("com.tordalia.cars.receiver");
		activity.sendBroadcast(actionIntent);
	}

}
