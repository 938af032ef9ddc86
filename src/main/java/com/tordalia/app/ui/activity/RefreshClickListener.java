package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Reloads the activity's data.
 */
class RefreshClickListener implements View.OnClickListener{

	RefreshClickListener(CarSetNoActivity activity) {
		this.activity=activity;
	}

	final CarSetNoActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.loadData();
	}

}
