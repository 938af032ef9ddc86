/*
 * Picker callback that copies the chosen option's key and label into the renewal screen's scratch
 * fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalInsuranceUpdater implements KeyLabelPickedListener {
	final RenewalCalculationActivity activity;

	RenewalInsuranceUpdater(RenewalCalculationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel keyLabel) {
		activity.scratchKeyView.setText(keyLabel.key);
		activity.scratchView.setText(keyLabel.label);
		// Runs after both fields are set, so the recalculation uses the new selection.
		activity.recalculate();
	}
}
