/*
 * Tells the fragment on the shown page that its data is ready, using the currentPage kept by
 * VehicleDetailPageChangeListener; that fragment must be a BaseFragment or the cast throws.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.base.BaseFragment;

class VehicleDetailFragmentClickListener implements View.OnClickListener{
	final MyVehicleDetailActivity activity;
	
	VehicleDetailFragmentClickListener(MyVehicleDetailActivity myvehicledetailactivity) {
		activity = myvehicledetailactivity;
	}

	@Override
	public void onClick(View v) {
		((BaseFragment) activity.pagerAdapter.getItem(activity.currentPage)).onDataReady();
	}
}
