/*
 * Confirm handler for an input dialog in CarAddActivity. It hides the keyboard, copies a non-empty
 * entry into the activity's displacement field, and dismisses the dialog in both cases.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.util.StringUtils;
import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;

class CarAddConfirmClickListener implements View.OnClickListener {

	final CarAddActivity activity;
	private final MyEditText editText;
	private final CustomInputDialog dialog;

	CarAddConfirmClickListener(CarAddActivity activity, MyEditText editText, CustomInputDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(editText);
		String value = editText.getValue();
		if (!StringUtils.isEmpty(value)) {
			// The activity's defaultValue is appended to the entry. An empty entry leaves the
			// field's current text untouched.
			activity.displacementInput.setText(value + activity.defaultValue);
		}
		dialog.dismiss();
	}
}
