/*
 * Pager adapter for the three-step registration flow. Each getItem call creates a new fragment and
 * also stores it on the activity, so the activity's fragment fields point to the most recently
 * created instance. findFragmentByPosition instead looks up the fragment the manager already
 * holds. Any position other than 0 to 2 falls back to a new register fragment.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.fragment.BindingVehicleFragment;
import com.tordalia.app.ui.fragment.RegisterFragment;
import com.tordalia.app.ui.fragment.VehicleInfoFragment;

/**
 * 注册流程每个界面的内容
 */
class RegisterPagerAdapter extends FragmentPagerAdapter {
    final RegisterActivity activity;
    FragmentManager fragmentManager;

    public RegisterPagerAdapter(RegisterActivity activity, FragmentManager fm, Context context) {
        super(fm);
        this.activity = activity;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // 提供给viewpager三个不同的页卡
        if (position == 0) {
            activity.registerFragment = RegisterFragment.newInstance();
            fragment = activity.registerFragment;
        } else if (position == 1) {
            activity.vehicleInfoFragment = VehicleInfoFragment.newInstance();
            fragment = activity.vehicleInfoFragment;
        } else if (position == 2) {
            activity.bindingVehicleFragment = BindingVehicleFragment.newInstance();
            fragment = activity.bindingVehicleFragment;
        } else {
            activity.registerFragment = RegisterFragment.newInstance();
            fragment = activity.registerFragment;
        }
        return fragment;
    }

    /**
     * Returns null while the manager holds no fragment for that position, for example before the
     * pager has first shown it.
     */
    public Fragment findFragmentByPosition(int position) {
        // Uses the tag FragmentPagerAdapter gives its fragments, "android:switcher:" plus the
        // pager id plus ":" plus the position.
        return fragmentManager.findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + position);
    }

    @Override
    public int getCount() {
        // Fixed at three pages, so the pager asks only for positions 0 to 2.
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every item has changed, so notifyDataSetChanged makes
        // it drop and rebuild its pages.
        return super.POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.removeView((View) object);
    }
}
