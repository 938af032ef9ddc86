/*
 * Action bar back button of the main tab screen: it finishes the activity.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

class ActionBarListener implements View.OnClickListener {
	final CarNetMainActivity activity;

	ActionBarListener(CarNetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
