/*
 * Closes the given CustomInputDialog on click without changing any VehicleInfoFragment field or
 * input.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.ui.dialog.CustomInputDialog;

class DialogDismissClickListener implements View.OnClickListener {

	final VehicleInfoFragment fragment;
	private final CustomInputDialog dialog;

	DialogDismissClickListener(VehicleInfoFragment fragment, CustomInputDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
