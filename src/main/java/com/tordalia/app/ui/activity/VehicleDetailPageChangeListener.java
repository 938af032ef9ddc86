/*
 * Tracks the selected vehicle detail page by writing its index to activity.currentPage, which
 * VehicleDetailFragmentClickListener reads.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.ViewPager;

class VehicleDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyVehicleDetailActivity activity;
	
	VehicleDetailPageChangeListener(MyVehicleDetailActivity myvehicledetailactivity) {
		activity = myvehicledetailactivity;
	}

	/**
	 * Scroll progress and scroll state changes play no part in the tracking.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
	}

	// Remembers the page that is currently shown
	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}
}
