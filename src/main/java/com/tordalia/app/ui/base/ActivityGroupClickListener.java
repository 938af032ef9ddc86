/*
 * Click handler that forwards a click to whichever activity group hosts the activity, either to
 * show its content or to toggle its menu.
 */
package com.tordalia.app.ui.base;

import android.view.View;

import com.tordalia.app.ui.activity.box.BoxActivityGroup;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

class ActivityGroupClickListener implements View.OnClickListener {
	final BaseActivtiy activity;

	ActivityGroupClickListener(BaseActivtiy baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View view) {
		// The parent is checked against FourStoreActivityGroup first; for any other parent type,
		// the click does nothing.
		if ((activity.getParent() instanceof FourStoreActivityGroup)) {
			FourStoreActivityGroup group = (FourStoreActivityGroup) activity.getParent();
			group.showContent();
		} else if ((activity.getParent() instanceof BoxActivityGroup)) {
			((BoxActivityGroup) activity.getParent()).toggleMenu();
		}
	}
}
