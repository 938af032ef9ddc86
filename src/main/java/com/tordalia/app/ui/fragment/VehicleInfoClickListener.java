/*
 * Click handler that passes straight to VehicleInfoFragment.submitVehicle with no checks of its
 * own.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class VehicleInfoClickListener implements View.OnClickListener {

	final VehicleInfoFragment fragment;

	VehicleInfoClickListener(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitVehicle();
	}

}
