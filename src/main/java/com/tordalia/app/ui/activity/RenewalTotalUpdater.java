/*
 * Picker callback that copies the chosen option's key and label into the renewal screen's
 * travel-insurance fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalTotalUpdater implements KeyLabelPickedListener {
	final RenewalCalculationActivity activity;

	RenewalTotalUpdater(RenewalCalculationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel keyLabel) {
		activity.travelKeyView.setText(keyLabel.key);
		activity.travelInsuranceView.setText(keyLabel.label);
		// Runs after both fields are set, so the recalculation sees the new selection.
		activity.recalculate();
	}
}
