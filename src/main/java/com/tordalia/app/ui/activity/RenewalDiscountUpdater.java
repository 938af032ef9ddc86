/*
 * Picker callback that copies the chosen option's key and label into the renewal screen's
 * passenger-seat fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalDiscountUpdater implements KeyLabelPickedListener {
	final RenewalCalculationActivity activity;

	RenewalDiscountUpdater(RenewalCalculationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel keyLabel) {
        activity.passengerSeatKeyView.setText(keyLabel.key);
        activity.passengerSeatRiskView.setText(keyLabel.label);
        // Runs after both fields are set, so the recalculation sees the new selection.
        activity.recalculate();
	}
}
