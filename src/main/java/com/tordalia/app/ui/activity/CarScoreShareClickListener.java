/*
 * Shares a screenshot of the detection screen together with a score message that praises or warns
 * according to the car's score, handing both to StringUtils.shareContent.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.util.StringUtils;

import java.io.File;

class CarScoreShareClickListener implements View.OnClickListener{

	CarScoreShareClickListener(DetectionActivity activity) {
		this.activity=activity;
	}
	final DetectionActivity activity;
	
	@Override
	public void onClick(View v) {
		File file = StringUtils.takeScreenshot(activity);
		String shareScore = "";
		final int scoreInt = activity.parseScore(activity.score);
		String shareHeader = "#车行者-晒车况指数#";

		// The three bands cover every integer: 80 and up, 61 to 79, and 60 or below, so a score of
		// 72 takes the middle message.
		if (scoreInt >= 80) {
			shareScore = "我的车况指数达到了" + scoreInt + "，牛不，你的呢，不会不及格吧，可要注意车辆安全哟！";

		} else if (scoreInt > 60 && scoreInt < 80) {
			shareScore = "我的车况指数怎么只有" + scoreInt + "咧，平时保养不够么，你的不会不及格吧，赶快来晒晒！";

		} else if (scoreInt <= 60) {
			shareScore = "晕了，我的车况指数竟然只有" + scoreInt + "，看来要找时间去把车子好好检查下了，你也赶快来测测，行车安全最重要";
		}

		StringUtils.shareContent(activity, shareHeader, file,
				shareHeader + shareScore);
	
	}

}
