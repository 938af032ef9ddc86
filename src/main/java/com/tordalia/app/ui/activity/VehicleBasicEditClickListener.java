/*
 * Starts saving the edited vehicle data by calling the activity's saveVehicle on any click.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class VehicleBasicEditClickListener implements View.OnClickListener{
	final MyVehcileBasicEdit activity;
	
	VehicleBasicEditClickListener(MyVehcileBasicEdit myvehcilebasicedit) {
		activity = myvehcilebasicedit;
	}

	@Override
	public void onClick(View v) {
		activity.saveVehicle();
	}
}
