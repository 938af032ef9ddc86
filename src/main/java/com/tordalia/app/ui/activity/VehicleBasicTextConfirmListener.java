/*
 * Closes a text input dialog by hiding the soft keyboard for its edit field through StringUtils
 * and then dismissing the dialog; the entered text is not read here.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.util.StringUtils;

class VehicleBasicTextConfirmListener implements View.OnClickListener{
	final MyVehcileBasicEdit activity;
	private final MyEditText editText;
	private final CustomInputDialog dialog;
	
	VehicleBasicTextConfirmListener(MyVehcileBasicEdit myvehcilebasicedit,
			MyEditText myEditText, CustomInputDialog customInputDialog) {
		activity = myvehcilebasicedit;
		editText = myEditText;
		dialog = customInputDialog;
	}

	@Override
	public void onClick(View v) {
		StringUtils.hideSoftInput(editText);
		dialog.dismiss();
	}
}
