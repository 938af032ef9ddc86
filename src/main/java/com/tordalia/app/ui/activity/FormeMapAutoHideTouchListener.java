/*
 * Touch handler for the CarFormeMapActivity map. If the action bar's folder view is open, it
 * closes the view and swallows the rest of that gesture, so the tap that dismisses the folder does
 * not reach the map.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class FormeMapAutoHideTouchListener implements View.OnTouchListener {

	final CarFormeMapActivity activity;

	/**
	 * True from the touch that closed the folder until that gesture ends with up or cancel; every
	 * event is consumed while it is true.
	 */
	boolean hideOnTouchPending;

	FormeMapAutoHideTouchListener(CarFormeMapActivity activity) {
		this.activity = activity;
		hideOnTouchPending = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		if (activity.actionBar.getFolderView().getVisibility() == View.VISIBLE) {
			activity.actionBar.getFolderView().setVisibility(View.GONE);
			hideOnTouchPending = true;
		}

		if (hideOnTouchPending) {
			consumed = true;

			if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
				hideOnTouchPending = false;
			}
		}
		return consumed;
	}
}
