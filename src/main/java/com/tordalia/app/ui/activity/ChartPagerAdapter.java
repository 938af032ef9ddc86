/*
 * Supplies the statistics chart pager with one page per entry in the activity's static chartTitles
 * array. Each page's fragment is taken from the activity's fragments list at the same index, so
 * that list needs at least as many entries as there are titles.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashSet;
import java.util.Set;

public class ChartPagerAdapter extends FragmentPagerAdapter
{
    final StatisticsChartActivity activity;
    private Context context;
    private final Set<String> loadedTags = new HashSet<String>();

    public ChartPagerAdapter(StatisticsChartActivity activity, FragmentManager fragmentManager, Context context)
    {
        super(fragmentManager);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {

        return StatisticsChartActivity.chartTitles[position];
    }

    @Override
    public int getCount()
    {

        return StatisticsChartActivity.chartTitles.length;
    }

    @Override
    public Fragment getItem(int position)
    {

        return activity.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {

        // Reporting every page as POSITION_NONE makes the pager treat all pages as changed when
        // the data set changes, so the pages are re-created instead of being kept.
        return FragmentPagerAdapter.POSITION_NONE;
    }
}
