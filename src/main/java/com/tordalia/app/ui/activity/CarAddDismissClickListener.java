/*
 * Closes a custom input dialog on the car-add screen, hiding the soft keyboard tied to the
 * dialog's edit text first.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;

class CarAddDismissClickListener implements View.OnClickListener {

	final CarAddActivity	activity;

	private final MyEditText editText;

	private final CustomInputDialog dialog;

	CarAddDismissClickListener(CarAddActivity activity, MyEditText editText, CustomInputDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden while the dialog and its edit text are still shown, and only then
		// is the dialog dismissed.
		activity.hideKeyboard(editText);
		dialog.dismiss();
	}
}
