/*
 * Refresh button handler for the public car list; each click calls the activity's reload method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarForPublicListRefreshClickListener implements View.OnClickListener {

	final CarForPublicListActivity activity;

	CarForPublicListRefreshClickListener(CarForPublicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reload();
	}
}
