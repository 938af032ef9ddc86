/*
 * Action bar click handler that flips the folder view between shown and gone. Any state other than
 * visible, including invisible, counts as hidden, so the next click makes the view visible.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.widget.OnActionBarClickListener;

class FormeMapToggleListener implements OnActionBarClickListener {

	final CarFormeMapActivity activity;

	FormeMapToggleListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		if (activity.actionBar.getFolderView().getVisibility() == View.VISIBLE) {
			activity.actionBar.getFolderView().setVisibility(View.GONE);
		} else {
			activity.actionBar.getFolderView().setVisibility(View.VISIBLE);
		}
	}
}
