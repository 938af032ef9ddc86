/*
 * On click, opens the chart activity's date picker through its view helper, handing it a
 * ChartDateCallback that applies or rejects the chosen date.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ChartDateClickListener implements View.OnClickListener
{
    final StatisticsChartActivity activity;

    ChartDateClickListener(StatisticsChartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.viewHelper.showPicker(new ChartDateCallback(this));
    }
}
