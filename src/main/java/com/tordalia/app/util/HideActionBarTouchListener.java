/*
 * Touch listener that collapses the action bar's folder view on the first touch while it is open,
 * then consumes that whole gesture.
 */
package com.tordalia.app.util;

import android.view.MotionEvent;
import android.view.View;

import com.tordalia.app.ui.widget.OFActionBar;

class HideActionBarTouchListener implements View.OnTouchListener {

	boolean hiddenByTouch;
	private final OFActionBar actionBar;

	HideActionBarTouchListener(OFActionBar actionBar) {
		this.actionBar = actionBar;
		hiddenByTouch = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean multiTouched = false;
		if (actionBar.getFolderView().getVisibility() == View.VISIBLE) {
			actionBar.getFolderView().setVisibility(View.GONE);
			hiddenByTouch = true;// 之前是展开状态，
		}
		// Stays set until up or cancel arrives, so the move events in between are consumed as
		// well.
		if (hiddenByTouch) {
			if (event.getAction() == MotionEvent.ACTION_CANCEL ||

					event.getAction() == MotionEvent.ACTION_UP) {
				hiddenByTouch = false;
			}
			multiTouched = true;// 实现拦截效果
		}
		return multiTouched;
	}
};
