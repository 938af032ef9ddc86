/*
 * Click handler that opens the public single-car activity's navigation dialog, passing the
 * vehicle's stored latitude and longitude.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SingleCarPublicLocateClickListener implements View.OnClickListener {
	final SingleCarForPublicMapActivity activity;

	SingleCarPublicLocateClickListener(SingleCarForPublicMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBaiduNaviDialog(activity.vehicle.latitude, activity.vehicle.longitude);
	}
}
