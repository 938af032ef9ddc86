package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.LoanPeriodSelectListener;
import com.tordalia.app.ui.dialog.OilTypeSelectListener;

/**
 * Shows the picked label, and keeps its code for submission.
 */
class CarAddSelectCallback implements OilTypeSelectListener {

	final CarAddActivity	activity;

	CarAddSelectCallback(CarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(LoanPeriodSelectListener item) {
		activity.transmissionInput.setText(item.label);
		activity.transmissionCode = item.code;
	}
}
