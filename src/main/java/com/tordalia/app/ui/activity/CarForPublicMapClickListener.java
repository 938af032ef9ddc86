/*
 * Map view click handler that posts an empty message with code 0 to the activity's handler instead
 * of requesting vehicles directly.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.map.ViewClickListener;

class CarForPublicMapClickListener implements ViewClickListener {

	final CarForPublicMapActivity activity;

	CarForPublicMapClickListener(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(0);
	}
}
