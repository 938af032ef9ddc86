/*
 * Switches the displacement suffix between "T" when checked and CarOptions.codePrefix when
 * unchecked. It updates both fragment.defaultPlate and the given label so the two always match.
 */
package com.tordalia.app.ui.fragment;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.CarOptions;

class TextCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final VehicleInfoFragment fragment;
	private final TextView label;

	TextCheckedChangeListener(VehicleInfoFragment fragment, TextView label) {
		this.fragment = fragment;
		this.label = label;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// DialogConfirmClickListener appends this value to the typed displacement.
			fragment.defaultPlate = "T";
			label.setText("T");
		} else {
			fragment.defaultPlate = CarOptions.codePrefix;
			label.setText(CarOptions.codePrefix);
		}
	}

}
