/*
 * Shows a string chosen in a picker in the displacement input. Only the visible text changes; the
 * fragment's displacement field is left as it was.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.StringSelectListener;

class TextCallback implements StringSelectListener {

	final VehicleInfoFragment fragment;

	TextCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueSelected(String text) {
		fragment.displacementInput.setText(text);
	}

}
