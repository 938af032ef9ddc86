/*
 * Touch listener that consumes every event by returning true, so the attached view's own touch
 * handling never runs.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class FormeMapTouchListener implements View.OnTouchListener {

	final CarFormeMapActivity activity;

	FormeMapTouchListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
