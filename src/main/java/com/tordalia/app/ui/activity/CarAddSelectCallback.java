/*
 * Applies a picked transmission option on the car-add screen. The label is shown in the
 * transmission input and the key is kept as the transmission code.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class CarAddSelectCallback implements KeyLabelPickedListener {

	final CarAddActivity	activity;

	CarAddSelectCallback(CarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel item) {
		activity.transmissionInput.setText(item.label);
		activity.transmissionCode = item.key;
	}
}
