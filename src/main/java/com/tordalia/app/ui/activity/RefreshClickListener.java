package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Binds the device after the user confirms the alert.
 */
class RefreshClickListener implements View.OnClickListener{

	RefreshClickListener(CarSetNoActivity activity) {
		this.activity=activity;
	}

	final CarSetNoActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.bindDevice();
	}

}
