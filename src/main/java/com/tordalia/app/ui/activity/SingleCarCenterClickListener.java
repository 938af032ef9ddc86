/*
 * Click handler that animates the single-car map back to the point returned by the activity's
 * toGeoPoint.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SingleCarCenterClickListener implements View.OnClickListener {
	final SingleCarMapActivity activity;

	SingleCarCenterClickListener(SingleCarMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mapController.animateTo(activity.toGeoPoint());
	}
}
