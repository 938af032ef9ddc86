/*
 * Serves one help fragment per entry of the host activity's helpImages array to a ViewPager,
 * reading the array on each call, and marks only the final page with a true flag.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HelpPagerAdapter extends FragmentPagerAdapter {
    final MainHelpPagerActivity activity;

    public HelpPagerAdapter(MainHelpPagerActivity hostActivity, FragmentManager fm) {
        super(fm);
        this.activity = hostActivity;
    }

    /**
     * A position equal to the length minus one gets true; e.g. with four images, position 3 is
     * built with true and positions 0 to 2 with false.
     */
    public MainHelpPagerActivity.HelpFragment getFragment(int position) {
        return activity.helpImages.length - 1 == position ?
                MainHelpPagerActivity.HelpFragment.newInstance(activity.helpImages[position], true) :
                MainHelpPagerActivity.HelpFragment.newInstance(activity.helpImages[position], false);
    }

    @Override
    public int getCount() {
        return activity.helpImages.length;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}
