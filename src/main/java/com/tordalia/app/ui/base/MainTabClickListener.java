/*
 * Click handler that opens the sliding menu of the MainActivity hosting the activity; with any
 * other parent, the click does nothing.
 */
package com.tordalia.app.ui.base;

import android.view.View;

import com.tordalia.app.ui.activity.MainActivity;

class MainTabClickListener implements View.OnClickListener {
	final BaseActivtiy activity;

	MainTabClickListener(BaseActivtiy baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View view) {
		if ((activity.getParent() instanceof MainActivity)) {
			MainActivity parent = (MainActivity) activity.getParent();
			parent.openSlidingMenu();
		}
	}
}
