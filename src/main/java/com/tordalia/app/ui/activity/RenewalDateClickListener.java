/*
 * Click handler that opens the renewal screen's date picker with a RenewalDatePickCallback, which
 * checks the chosen date and fills the start-date field.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class RenewalDateClickListener implements View.OnClickListener {
	final RenewalCalculationActivity owner;

	RenewalDateClickListener(RenewalCalculationActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pickerHelper.showPicker(new RenewalDatePickCallback(RenewalDateClickListener.this));
	}
}
