/*
 * Applies a chosen loan bank to the purchase calculator. It shows the bank's label and stores its
 * key, then rebuilds the period options and preselects one of them.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class BuyCarCalculatePriceCallback implements KeyLabelPickedListener {

	final BuyCarCalculateActivity	activity;

	BuyCarCalculatePriceCallback(BuyCarCalculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel item) {
		activity.loanBankText.setText(item.label);
		activity.loanBankCode = item.key;
		// reset period list and pre-select the 3rd item
		activity.refreshLoanPeriodOptions();
		// Read after the refresh, so the preselected label and code come from the options rebuilt
		// for the newly chosen bank.
		KeyLabel firstPeriod = activity.loanPeriodPicker.getItems().get(2);
		if (firstPeriod != null) {
			activity.loanPeriodText.setText(firstPeriod.label);
			activity.loanPeriodCode = firstPeriod.key;
		}
	}
}
