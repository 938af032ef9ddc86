/*
 * Writes a picked loan period into the purchase calculator. The label goes to the visible period
 * text and the key to the stored period code.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class BuyCarCalculateRateCallback implements KeyLabelPickedListener {

	final BuyCarCalculateActivity	activity;

	BuyCarCalculateRateCallback(BuyCarCalculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel item) {
		activity.loanPeriodText.setText(item.label);
		activity.loanPeriodCode = item.key;
	}
}
