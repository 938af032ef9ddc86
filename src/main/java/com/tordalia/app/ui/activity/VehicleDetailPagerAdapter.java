/*
 * Feeds the vehicle detail ViewPager from the activity: page count and titles come from the static
 * tabTitles array, and fragments come from the activity's fragments list at the same index.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class VehicleDetailPagerAdapter extends FragmentPagerAdapter {
	final MyVehicleDetailActivity activity;
	FragmentManager fragmentManager;

	public VehicleDetailPagerAdapter(MyVehicleDetailActivity myvehicledetailactivity, FragmentManager fragmentmanager) {
		super(fragmentmanager);
		activity = myvehicledetailactivity;
		fragmentManager = fragmentmanager;
	}

	@Override
	public int getCount() {
		return MyVehicleDetailActivity.tabTitles.length;
	}

	@Override
	public Fragment getItem(int pos) {
		// fragments must hold at least tabTitles.length entries, or List.get throws for the later
		// positions.
		return activity.fragments.get(pos);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return MyVehicleDetailActivity.tabTitles[position];
	}
}
