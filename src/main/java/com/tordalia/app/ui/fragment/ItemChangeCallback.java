/*
 * Applies a picked fuel type. The label is shown in the fuel-type input and the key is kept in
 * fuelType, so the visible text and the stored code change together.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class ItemChangeCallback implements KeyLabelPickedListener {

	final VehicleInfoFragment fragment;

	ItemChangeCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemPicked(KeyLabel data) {
		fragment.fuelTypeInput.setText(data.label);
		fragment.fuelType = data.key;
	}

}
