package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.LoanPeriodSelectListener;
import com.tordalia.app.ui.dialog.OilTypeSelectListener;

/**
 * Ignores the picked value and always opens the custom input dialog.
 */
class CarAddRefreshCallback implements OilTypeSelectListener {

	final CarAddActivity	activity;

	CarAddRefreshCallback(CarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(LoanPeriodSelectListener period) {
		activity.showCustomInputDialog();
	}
}
