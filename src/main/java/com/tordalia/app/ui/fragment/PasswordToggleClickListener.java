/*
 * Toggles the register password field between masked and plain text. On each click it keeps
 * RegisterFragment.passwordVisible, the transformation method and the button label in step.
 */
package com.tordalia.app.ui.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordToggleClickListener implements View.OnClickListener {

	final RegisterFragment fragment;

	PasswordToggleClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The flag holds the state before this click, so true means the text is currently shown
		// and this click masks it.
		if (fragment.passwordVisible) {
			fragment.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			fragment.hideButton.setText("显示");
			fragment.passwordVisible = false;
		} else {
			fragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			fragment.hideButton.setText("隐藏");
			fragment.passwordVisible = true;
		}
	}

}
