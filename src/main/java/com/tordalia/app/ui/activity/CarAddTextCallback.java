/*
 * Puts a value chosen from a string selector into the displacement input of the car-add screen,
 * unchanged.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.StringSelectListener;

class CarAddTextCallback implements StringSelectListener {

	final CarAddActivity	activity;

	CarAddTextCallback(CarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		activity.displacementInput.setText(value);
	}
}
