/*
 * Closes an input dialog by hiding the keyboard for its edit field through the activity and then
 * dismissing the dialog. The field's text is neither read nor stored here.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;

class VehicleBasicDialogConfirmListener implements View.OnClickListener{
	final MyVehcileBasicEdit activity;
	private final MyEditText editText;
	private final CustomInputDialog dialog;
	
	VehicleBasicDialogConfirmListener(MyVehcileBasicEdit myvehcilebasicedit,
			MyEditText myEditText ,CustomInputDialog customInputDialog) {
		activity = myvehcilebasicedit;
		editText = myEditText;
		dialog = customInputDialog;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(editText);
		dialog.dismiss();
	}
}
