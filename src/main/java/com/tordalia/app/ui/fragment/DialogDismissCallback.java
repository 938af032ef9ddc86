/*
 * Ignores which item was picked and asks VehicleInfoFragment to open its custom emission dialog on
 * every pick.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class DialogDismissCallback implements KeyLabelPickedListener {

	final VehicleInfoFragment fragment;

	DialogDismissCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemPicked(KeyLabel data) {
		fragment.showCustomEmissionDialog();
	}

}
