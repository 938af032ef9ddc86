/*
 * Click handler that animates the public single-car map back to the point returned by the
 * activity's toGeoPoint.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SingleCarPublicCenterClickListener implements View.OnClickListener {
	final SingleCarForPublicMapActivity activity;

	SingleCarPublicCenterClickListener(SingleCarForPublicMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mapController.animateTo(activity.toGeoPoint());
	}
}
