package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.LoanPeriodSelectListener;
import com.tordalia.app.ui.dialog.OilTypeSelectListener;

class ItemChangeCallback implements OilTypeSelectListener {

	final VehicleInfoFragment fragment;

	ItemChangeCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemChanged(LoanPeriodSelectListener data) {
		// Shows the chosen name and keeps its id as the fuel type value.
		fragment.fuelTypeInput.setText(data.name);
		fragment.fuelType = data.id;
	}

}
