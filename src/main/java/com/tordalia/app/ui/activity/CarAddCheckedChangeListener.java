/*
 * Mirrors a checkbox on the car-add screen into the activity's default value and a label. Checked
 * sets both to "T"; unchecked sets both to the CarOptions code prefix.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.CarOptions;

class CarAddCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final CarAddActivity	activity;

	private final TextView	label;

	CarAddCheckedChangeListener(CarAddActivity activity, TextView label) {
		this.activity = activity;
		this.label = label;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The activity field and the label are set together in both branches, so the label always
		// shows the value the activity holds.
		if (isChecked) {
			activity.defaultValue = "T";
			label.setText("T");
		} else {
			activity.defaultValue = CarOptions.codePrefix;
			label.setText(CarOptions.codePrefix);
		}
	}
}
