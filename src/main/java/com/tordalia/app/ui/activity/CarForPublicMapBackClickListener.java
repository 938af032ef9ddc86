/*
 * Back button on the public car AMap screen; a click runs the activity's onBackPressed, as the
 * system back key does.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarForPublicMapBackClickListener implements View.OnClickListener {

	final CarForPublicAMapActivity activity;

	CarForPublicMapBackClickListener(CarForPublicAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
