/*
 * Runnable that reloads the chart activity's data and then refreshes its pages, the same pair of
 * calls the month listeners make.
 */
package com.tordalia.app.ui.activity;

class ChartRefreshRunnable implements Runnable
{
    final StatisticsChartActivity activity;

    ChartRefreshRunnable(StatisticsChartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.requestData();
        activity.refreshPages();
    }
}
