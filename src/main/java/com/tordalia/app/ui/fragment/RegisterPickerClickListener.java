/*
 * Opens the register city picker. The CityDialog and its RegisterPickerCallback are created only
 * on the first click, and later clicks reuse the cached fragment.cityDialog.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.ui.dialog.CityDialog;

class RegisterPickerClickListener implements View.OnClickListener {

	final RegisterFragment fragment;

	RegisterPickerClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.cityDialog == null) {
			fragment.cityDialog = new CityDialog(fragment.getActivity(), "");
			fragment.cityDialog.setSelectListener(new RegisterPickerCallback(this));
		}
		fragment.cityDialog.show();
	}

}
