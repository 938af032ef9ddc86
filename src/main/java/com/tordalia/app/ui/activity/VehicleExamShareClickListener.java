/*
 * Shares a screenshot of the exam screen together with a message chosen by the parsed exam score.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.util.StringUtils;

import java.io.File;

class VehicleExamShareClickListener implements View.OnClickListener
{
    final VehicleExamEventActivity activity;

    VehicleExamShareClickListener(VehicleExamEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        File imageFile = StringUtils.takeScreenshot(activity);
        String content = "";
        int s = activity.parseScore(activity.examScore);
        // The score bands are 80 and above, 61 to 79, and 60 or below. For example, 75 gets the
        // middle message and exactly 60 gets the lowest.
        if (s >= 80)
        {
            content = "我的车况指数达到了" + s + "，牛不，你的呢，不会不及格吧，可要注意车辆安全哟！";
        }
        else if (s > 60 && s < 80)
        {
            content = "我的车况指数怎么只有" + s + "咧，平时保养不够么，你的不会不及格吧，赶快来晒晒！";
        }
        else if (s <= 60)
        {
            content = "晕了，我的车况指数竟然只有" + s + "，看来要找时间去把车子好好检查下了，你也赶快来测测，行车安全最重要";
        }
        // The same hashtag serves both as the share title and as the prefix of the shared text.
        StringUtils.shareContent(activity, "#车行者-晒车况指数#", imageFile, "#车行者-晒车况指数#" + content);
    }
}
