/*
 * Click handler that opens the sliding menu of the MainActivity hosting the map activity, and does
 * nothing when the activity has another parent.
 */
package com.tordalia.app.ui.base;

import android.view.View;

import com.tordalia.app.ui.activity.MainActivity;

class BaseMapMainTabListener implements View.OnClickListener {
	final BaseMapActivity activity;

	BaseMapMainTabListener(BaseMapActivity mapActivity) {
		activity = mapActivity;
	}

	@Override
	public void onClick(View view) {
		if ((activity.getParent() instanceof MainActivity)) {
			MainActivity parent = (MainActivity) activity.getParent();
			parent.openSlidingMenu();
		}
	}
}
