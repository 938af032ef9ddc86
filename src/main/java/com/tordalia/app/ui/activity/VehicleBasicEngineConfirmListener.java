/*
 * Applies the engine displacement typed into a dialog to both the screen label and the vehicle
 * JSON, then closes the dialog.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.util.StringUtils;

import java.text.DecimalFormat;

class VehicleBasicEngineConfirmListener implements View.OnClickListener{
	final MyVehcileBasicEdit activity;
	private final MyEditText editText;
	private final CheckBox checkBox;
	private final CustomInputDialog dialog;
	private final DecimalFormat format;
	
	VehicleBasicEngineConfirmListener(MyVehcileBasicEdit myvehcilebasicedit,
			MyEditText myEditText, DecimalFormat decimalFormat, CheckBox checkBox,
			CustomInputDialog customInputDialog) {
		activity = myvehcilebasicedit;
		editText = myEditText;
		format = decimalFormat;
		this.checkBox = checkBox;
		dialog = customInputDialog;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(editText);
		String value = editText.getValue();
		// An empty entry changes nothing and only closes the dialog.
		if (!StringUtils.isEmpty(value)) {
			// The label shows the raw text plus displacementUnit, while the JSON stores the
			// formatted number with "T" appended only when the checkbox is checked. If the text is
			// not a number, parseFloat throws and the catch below absorbs it, so the label keeps
			// the raw text while the JSON value stays as it was.
			activity.engineDisplacementView.setText(value + activity.displacementUnit);
			try {
				activity.vehicleJson.put("engineDisplacement",
						format.format(Float.parseFloat(value)) + (checkBox.isChecked() ? "T" : ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog.dismiss();
	}
}
