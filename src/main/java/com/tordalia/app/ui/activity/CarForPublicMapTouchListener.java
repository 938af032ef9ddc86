/*
 * Touch listener that returns true for every event, so the attached view consumes all touches and
 * its own touch handling never runs.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CarForPublicMapTouchListener implements View.OnTouchListener {

	final CarForPublicMapActivity activity;

	CarForPublicMapTouchListener(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
