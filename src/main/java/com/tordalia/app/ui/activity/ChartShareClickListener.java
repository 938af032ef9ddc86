/*
 * On click, takes a screenshot of the chart activity first, then fetches the activity's share
 * text, and passes both to the share helper together with a fixed hashtag title.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.util.StringUtils;

import java.io.File;

class ChartShareClickListener implements View.OnClickListener
{
    final StatisticsChartActivity activity;

    ChartShareClickListener(StatisticsChartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        File imageFile = StringUtils.takeScreenshot(activity);
        String shareContent = activity.getShareContent();
        StringUtils.shareContent(activity, "#车行者-我要节油#", imageFile, shareContent);
    }
}
