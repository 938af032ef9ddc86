/*
 * Picker callback that copies the chosen option's key and label into the renewal screen's
 * third-party fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalTaxUpdater implements KeyLabelPickedListener {
	final RenewalCalculationActivity activity;

	RenewalTaxUpdater(RenewalCalculationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel keyLabel) {
		activity.thirdPartyKeyView.setText(keyLabel.key);
		activity.thirdPartyView.setText(keyLabel.label);
		// Runs after both fields are set, so the recalculation sees the new selection.
		activity.recalculate();
	}
}
