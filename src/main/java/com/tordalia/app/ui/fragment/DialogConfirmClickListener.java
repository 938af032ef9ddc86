/*
 * Confirm handler for the custom displacement dialog. It writes the typed value, followed by the
 * fragment's current defaultPlate suffix, into the displacement input and then closes the dialog.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.util.StringUtils;
import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.widget.MyEditText;

class DialogConfirmClickListener implements View.OnClickListener {

	final VehicleInfoFragment fragment;
	private final MyEditText editText;
	private final CustomInputDialog dialog;

	DialogConfirmClickListener(VehicleInfoFragment fragment, MyEditText editText, CustomInputDialog dialog) {
		this.fragment = fragment;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String displacement = editText.getValue();

		// Blank input leaves the field as it was, but the dialog still closes. For example, "1.6"
		// with defaultPlate "T" shows "1.6T".
		if (!StringUtils.isEmpty(displacement)) {
			fragment.displacementInput.setText(displacement + fragment.defaultPlate);
		}
		dialog.dismiss();

	}

}
