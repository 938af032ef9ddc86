/*
 * Click handler that opens PoiSearchMapActivity from CarFormeMapActivity with an intent carrying
 * no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class FormeMapPoiSearchClickListener implements View.OnClickListener {

	final CarFormeMapActivity activity;

	FormeMapPoiSearchClickListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PoiSearchMapActivity.class);
		activity.startActivity(intent);
	}
}
