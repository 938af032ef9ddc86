package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Unbinds the device from the car held by the activity.
 */
class BindCarClickListener implements View.OnClickListener{

	BindCarClickListener(CarSetHasActivity activity) {
		this.activity=activity;
	}

	final CarSetHasActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.unbindDevice(activity.vehicle.objId);
	}

}
