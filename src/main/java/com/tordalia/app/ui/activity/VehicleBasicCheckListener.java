/*
 * Keeps the displacement unit in step with a checkbox: checked sets "T" and unchecked sets
 * CarOptions.codePrefix, in both the activity's displacementUnit and the given label. The engine
 * confirm listeners then append displacementUnit to the entered value.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.CarOptions;

class VehicleBasicCheckListener implements CompoundButton.OnCheckedChangeListener{
	final MyVehcileBasicEdit activity;
	private final TextView textView;
	
	VehicleBasicCheckListener(MyVehcileBasicEdit myvehcilebasicedit,
			TextView tV) {
		activity = myvehcilebasicedit;
		textView = tV;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			activity.displacementUnit = "T";
			textView.setText("T");
		}else{
			activity.displacementUnit = CarOptions.codePrefix;
			textView.setText(CarOptions.codePrefix);
		}
	}
}
