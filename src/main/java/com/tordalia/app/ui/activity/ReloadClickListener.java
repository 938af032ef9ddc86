/*
 * Reloads the granted-vehicle list with the activity's current page and coordinates, without
 * resetting them.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{

	ReloadClickListener(CarIngrantedListActivity activity) {
		this.activity=activity;
	}

	final CarIngrantedListActivity activity;

	
	@Override
	public void onClick(View v) {
		activity.loadVehicleList();
	}
}
