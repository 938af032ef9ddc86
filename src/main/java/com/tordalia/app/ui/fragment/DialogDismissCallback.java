package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.LoanPeriodSelectListener;
import com.tordalia.app.ui.dialog.OilTypeSelectListener;

class DialogDismissCallback implements OilTypeSelectListener {

	final VehicleInfoFragment fragment;

	DialogDismissCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemChanged(LoanPeriodSelectListener data) {
		// Any item change opens the custom emission dialog; the selected data is not used.
		fragment.showCustomEmissionDialog();
	}

}
