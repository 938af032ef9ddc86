package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Starts adding a car.
 */
class ActionClickListener implements View.OnClickListener{

	ActionClickListener(CarSetNoActivity activity) {
		this.activity=activity;
	}

	final CarSetNoActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.addCar();
	}

}
