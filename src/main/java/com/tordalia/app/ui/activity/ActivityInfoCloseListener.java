/*
 * Click handler on the load-failure view: it hides that layout and asks the activity to load its
 * detail again.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ActivityInfoCloseListener implements View.OnClickListener {
	final ActivityInfoDetailsActivity activity;

	ActivityInfoCloseListener(ActivityInfoDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFailLayout.setVisibility(View.INVISIBLE);
		activity.loadDetail();
	}
}
