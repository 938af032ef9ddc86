/*
 * Runnable that checks the first radio button in the year, brand and price groups, returning the
 * three filters to their first option.
 */
package com.tordalia.app.ui.activity;

import android.widget.RadioButton;

class SecondHandCarRadioResetTask implements Runnable {
	final SecondHandCarActivity activity;

	SecondHandCarRadioResetTask(SecondHandCarActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Child 0 of each group must be a RadioButton, or the cast throws ClassCastException.
	 */
	@Override
	public void run() {
		((RadioButton) activity.yearGroup.getChildAt(0)).setChecked(true);
		((RadioButton) activity.brandGroup.getChildAt(0)).setChecked(true);
		((RadioButton) activity.priceGroup.getChildAt(0)).setChecked(true);
	}
}
