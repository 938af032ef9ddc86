/*
 * Runs on its looper's thread and turns the detection worker's messages into UI changes: what 3
 * fills the trouble list before scanning, what 1 advances the progress bar, status text and list
 * scroll, and what 2 shows the result and starts a refresh.
 */
package com.tordalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;

import org.json.JSONException;
import org.json.JSONObject;

class DetectionHandler extends Handler{

	DetectionHandler(DetectionActivity activity) {
		this.activity=activity;
	}

	final DetectionActivity activity;
	
	@SuppressLint("NewApi") @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.scoreProgressBar.setProgress(activity.progress);
			// The bands 0–71, 72–76, 77–83 and 84–99 each pick one status text, and at 100 the
			// last text stays.
			if (activity.progress >= 0 && activity.progress < 72) {
				activity.detectionMessage.setText("正在检查动力系统,请稍候...");
			}
			if (72 <= activity.progress && activity.progress < 77) {
				activity.detectionMessage.setText("正在检查底盘系统,请稍候...");
			}
			if (77 <= activity.progress && activity.progress < 84) {
				activity.detectionMessage.setText("正在检查车身系统,请稍候...");
			}
			if (84 <= activity.progress && activity.progress < 100) {
				activity.detectionMessage.setText("正在检查信号系统,请稍候...");
			}
		
			// The list scrolls in step with progress: at progress 10 with linesPerPage 2 it
			// targets row 20, offset from the top by rowHeight times linesPerPage.
			int scrollPos = activity.progress * activity.linesPerPage;
			int rowPosY = activity.rowHeight * activity.linesPerPage;
			// The 330 ms scroll duration matches the worker's tick, so each scroll finishes as the
			// next tick arrives.
			if (Build.VERSION.SDK_INT > 11) {
				activity.troubleList.smoothScrollToPositionFromTop(scrollPos,
						rowPosY, 330);
			} else {
				activity.troubleList.smoothScrollToPosition(scrollPos);
			}

			break;
		case 2:
			activity.showResult();
			activity.startRefresh();
			break;
		case 3:
			activity.checkProgressBar.setVisibility(View.VISIBLE);
			activity.successImage.setVisibility(View.GONE);

			int length = activity.troubleRows.length();
			for (int i = 0; i < length; i++) {
				try {
					JSONObject rowObject = activity.troubleRows.getJSONObject(i);
					String detCode = rowObject.getString("c").trim();
					String detMean = rowObject.getString("d").trim();
					// Codes whose first letter is none of P, C, B or U keep the transparent
					// drawable.
					int detRes = R.drawable.trans;
					// the first letter of the code selects the system icon
					String key = detCode.substring(0, 1);
					if ("P".equals(key)) {
						detRes = R.drawable.cxz_condition_index_icon_power;
					} else if ("C".equals(key)) {
						detRes = R.drawable.cxz_condition_index_icon_car_chasis;
					} else if ("B".equals(key)) {
						detRes = R.drawable.cxz_condition_index_icon_car_body;
					} else if ("U".equals(key)) {
						detRes = R.drawable.cxz_condition_index_icon_signal;
					}
					activity.troubleAdapter.add(new DetectionItem(activity, detRes, detCode,
							detMean));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
	}

}
