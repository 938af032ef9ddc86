/*
 * On click, asks SingleCarForChatMapActivity to confirm navigation to its vehicle's latitude and
 * longitude.
 */
package com.tordalia.client.ui.activity;

import android.view.View;

class SingleCarLocateClickListener implements View.OnClickListener {

	final SingleCarForChatMapActivity activity;

	SingleCarLocateClickListener(SingleCarForChatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmBaiduNavigation(activity.vehicle.latitude, activity.vehicle.longitude);
	}
	
	
}
