/*
 * Reacts to any item picked in a picker on the car-add screen by opening the activity's custom
 * input dialog.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class CarAddRefreshCallback implements KeyLabelPickedListener {

	final CarAddActivity	activity;

	CarAddRefreshCallback(CarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel period) {
		// The picked item is ignored; every pick leads to the same dialog.
		activity.showCustomInputDialog();
	}
}
