/*
 * Hides the chart activity's action bar while the sliding panel is open and shows it again when
 * the panel closes, using GONE so the bar gives up its layout space.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.xthird.slidingpanel.PanelStateListener;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

class ChartPanelVisibilityListener implements PanelStateListener
{
    final StatisticsChartActivity activity;

    ChartPanelVisibilityListener(StatisticsChartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPanelOpened(SlidingPanel panel)
    {
        activity.actionBar.setVisibility(View.GONE);
    }

    @Override
    public void onPanelClosed(SlidingPanel panel)
    {
        activity.actionBar.setVisibility(View.VISIBLE);
    }
}
