/*
 * Keeps the image pager's counter label in step with the selected page; scroll callbacks are
 * ignored.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.ViewPager;

import com.apai.xfinder4personal.zryf.R;

class VehicleStylePageChangeListener implements ViewPager.OnPageChangeListener
{
    final VehicleStyleImagePagerActivity activity;

    VehicleStylePageChangeListener(VehicleStyleImagePagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0)
    {
        // The page index counts from zero, so the first of five images formats with 1 and 5, from
        // the imagepagerformat string.
        String text = String.format(activity.getString(R.string.imagepagerformat), arg0 + 1, activity.pagerAdapter.getCount());
        activity.countLabel.setText(text);
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }
}
