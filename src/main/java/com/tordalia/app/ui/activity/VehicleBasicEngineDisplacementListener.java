/*
 * Validates and applies the engine displacement typed into a dialog. The parsed number is
 * formatted once and used for the label, followed by displacementUnit, and for the JSON key
 * engineDisplacement, followed by "T" when the checkbox is checked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.util.StringUtils;

import java.text.DecimalFormat;

class VehicleBasicEngineDisplacementListener implements View.OnClickListener{
	final MyVehcileBasicEdit activity;
	private final MyEditText editText;
	private final DecimalFormat format;
	private final CheckBox checkBox;
	private final CustomInputDialog dialog;
	
	VehicleBasicEngineDisplacementListener(
			MyVehcileBasicEdit myvehcilebasicedit, MyEditText myEditText,
			DecimalFormat decimalFormat, CheckBox checkBox,
			CustomInputDialog customInputDialog) {
		activity = myvehcilebasicedit;
		editText = myEditText;
		format = decimalFormat;
		this.checkBox = checkBox;
		dialog = customInputDialog;
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard through StringUtils before the field is read.
		StringUtils.hideSoftInput(editText);
		String value = editText.getValue();
		// An empty entry skips parsing and only dismisses the dialog.
		if (!StringUtils.isEmpty(value)) {
			// A non numeric value is rejected here, so neither label nor JSON changes
			// and the dialog stays open.
			float number;
			try {
				number = Float.parseFloat(value);
			} catch (NumberFormatException e) {
				return;
			}
			activity.engineDisplacementView.setText(format.format(number) + activity.displacementUnit);
			try {
				// The suffix comes from the checkbox state, independently of the displacementUnit
				// used for the label.
				activity.vehicleJson.put("engineDisplacement",
						format.format(number) + (checkBox.isChecked() ? "T" : ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog.dismiss();
	}
}
