package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Deletes the car after the user confirms.
 */
class ActionClickListener implements View.OnClickListener{

	ActionClickListener(CarSetNoActivity activity) {
		this.activity=activity;
	}

	final CarSetNoActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.deleteVehicle();
	}

}
