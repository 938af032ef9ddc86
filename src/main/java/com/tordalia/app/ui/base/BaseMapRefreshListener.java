/*
 * Click handler that asks the map activity to move the map to the user's own location.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class BaseMapRefreshListener implements View.OnClickListener {
	final BaseMapActivity activity;

	BaseMapRefreshListener(BaseMapActivity mapActivity) {
		activity = mapActivity;
	}

	@Override
	public void onClick(View view) {
		activity.moveToMyLocation();
	}
}
