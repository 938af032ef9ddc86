/*
 * Touch listener that consumes every touch event by returning true, so the view it is attached to
 * never handles touches itself.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SingleCarMapTouchBlocker implements View.OnTouchListener {
	final SingleCarMapActivity activity;

	SingleCarMapTouchBlocker(SingleCarMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
