package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.TextInputListener;

class TextCallback implements TextInputListener {

	final VehicleInfoFragment fragment;

	TextCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(String text) {
		// Replaces the displacement text with whatever was typed.
		fragment.displacementInput.setText(text);
	}

}
