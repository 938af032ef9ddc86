/*
 * Handler for the public car map activity: a message with code 0 triggers a vehicle request, and
 * any other code is ignored.
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;

class MapMessageHandler extends Handler {

	final CarForPublicMapActivity activity;

	MapMessageHandler(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.requestVehicles();
		}
	}
}
