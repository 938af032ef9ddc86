/*
 * Submit handler that calls hideKeyboard and then register on the RegisterFragment, in that order.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterFragment fragment;

	RegisterSubmitClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideKeyboard();
		fragment.register();
	}

}
