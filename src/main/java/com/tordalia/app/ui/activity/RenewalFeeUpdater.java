/*
 * Picker callback that copies the chosen option's key and label into the renewal screen's
 * driver-seat fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalFeeUpdater implements KeyLabelPickedListener {
	final RenewalCalculationActivity activity;

	RenewalFeeUpdater(RenewalCalculationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel keyLabel) {
        activity.driverSeatKeyView.setText(keyLabel.key);
        activity.driverSeatRiskView.setText(keyLabel.label);
        // Runs after both fields are set, so the recalculation sees the new selection.
        activity.recalculate();
	}
}
