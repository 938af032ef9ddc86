/*
 * Picker callback that shows the chosen key in the type field and stores the label as the selected
 * type code.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalPremiumUpdater implements KeyLabelPickedListener {
	final RenewalCalculationActivity activity;

	RenewalPremiumUpdater(RenewalCalculationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel keyLabel) {
		activity.typeView.setText(keyLabel.key);
		// No recalculation is triggered here, unlike the other renewal pickers.
		activity.selectedTypeCode=keyLabel.label;
	}
}
