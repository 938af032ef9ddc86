package com.tordalia.app.ui.activity;

import android.support.v4.view.by;

/**
 * Page listener that only records the selected page so other handlers can act on it.
 */
class VehicleDetailPageChangeListener implements by {
	final MyVehicleDetailActivity activity;
	
	VehicleDetailPageChangeListener(MyVehicleDetailActivity myvehicledetailactivity) {
		activity = myvehicledetailactivity;
	}

	@Override
	public void b(int state) {
	}
	
	@Override
	public void a(int positon, float positionOffset, int positionOffsetPixels) {
	}

	// Remembers the page that is currently shown
	@Override
	public void a(int position) {
		activity.currentPage = position;
	}
}
