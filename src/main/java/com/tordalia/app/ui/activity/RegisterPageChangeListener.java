/*
 * Keeps the registration screen's action bar title in step with the pager. Pages 0, 1 and 2 get
 * the register, add-vehicle and bind-vehicle titles, and any other position falls back to the
 * register title.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.ViewPager;

import com.apai.xfinder4personal.zryf.R;

class RegisterPageChangeListener implements ViewPager.OnPageChangeListener {
    final RegisterActivity activity;

    RegisterPageChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.setActionBarTitleRes(R.string.register_title);
        } else if (position == 1) {
            activity.setActionBarTitleRes(R.string.addvehicle_title);
        } else if (position == 2) {
            activity.setActionBarTitleRes(R.string.bindvehicle_title);
        } else {
            activity.setActionBarTitleRes(R.string.register_title);
        }
    }

    /**
     * Scroll progress and scroll state changes need no handling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
