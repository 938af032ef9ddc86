/*
 * Supplies a three-page pager for a car detail screen. Positions 0, 1 and 2 map to a basic-info
 * fragment, a vehicle-description fragment and a merchant-description fragment. getPageTitle
 * returns the matching string resource for each tab, and the context is kept only to resolve those
 * titles.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.fragment.MerchantDescribeFragment;
import com.tordalia.app.ui.fragment.SecondHandCarDetailFragment;
import com.tordalia.app.ui.fragment.VehicleDescribeFragment;

public class CarDetailPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    public CarDetailPagerAdapter(FragmentManager fm,Context mContext) {
		super(fm);
		context=mContext;
	}

	@Override
	public int getCount() {
		// Must stay in step with the cases in getItem and getPageTitle. A position outside 0 to 2
		// gets null from getItem and an empty title.
		return 3;
	}
	@Override
	public Fragment getItem(int position) {
		BaseFragment baseFragment=null;
		switch (position) {
		case 0:
			baseFragment = SecondHandCarDetailFragment.newInstance();
			break;
		case 1:
			baseFragment = VehicleDescribeFragment.newInstance();
			break;
		case 2:
			baseFragment = MerchantDescribeFragment.newInstance();
			break;
		default:
			break;
		}
		return baseFragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
		// drops and re-creates each page instead of keeping it in place.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String titleString="";
		switch (position) {
		case 0:
			titleString=context.getString(R.string.basic_message);
			break;
		case 1:
			titleString=context.getString(R.string.vehicle_describe);
			break;
		case 2:
			titleString=context.getString(R.string.merchant_describe);
			break;
		default:
			break;
		}
		return titleString;
	}

}
