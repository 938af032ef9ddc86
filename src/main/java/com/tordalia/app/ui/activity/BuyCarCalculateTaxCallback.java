/*
 * Writes a picked down-payment option into the purchase calculator. Its label is shown in the
 * down-payment text and its key is kept as the payment ratio code.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class BuyCarCalculateTaxCallback implements KeyLabelPickedListener {

	final BuyCarCalculateActivity	activity;

	BuyCarCalculateTaxCallback(BuyCarCalculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel item) {
		activity.downPaymentText.setText(item.label);
		activity.paymentRatioCode = item.key;
	}
}
