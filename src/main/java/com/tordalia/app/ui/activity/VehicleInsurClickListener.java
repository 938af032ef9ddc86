/*
 * Starts saving the insurance fields by calling the activity's saveInsurProperty on any click.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class VehicleInsurClickListener implements View.OnClickListener{
	final MyVehicleInsurEdit activity;
	
	VehicleInsurClickListener(MyVehicleInsurEdit myvehicleinsuredit) {
		activity = myvehicleinsuredit;
	}

	@Override
	public void onClick(View v) {
		activity.saveInsurProperty();
	}
}
