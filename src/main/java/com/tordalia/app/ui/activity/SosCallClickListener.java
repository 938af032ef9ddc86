/*
 * Click handler for a rescue point's call button. It always dials that point's rescue phone
 * number. Before dialling, it reports a rescue when the activity's car is bound and has a nonzero
 * position.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.bean.SosPositionBean;
import com.tordalia.app.util.StringUtils;

class SosCallClickListener implements View.OnClickListener {
	private final SosPositionBean bean;
	final SosPositionListActivity activity;

	SosCallClickListener(SosPositionListActivity owner,SosPositionBean bean) {
		super();
		this.activity = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (activity.car != null && activity.car.isBinded()) {
			int x = (int) activity.car.latitude;
			int y = (int) activity.car.longitude;
			// Coordinates are truncated to int first, so a latitude or longitude between -1 and 1
			// counts as zero and skips the report.
			if (x != 0 && y != 0) {
				activity.reportRescue();
			}
		}
		StringUtils.dialNumber(activity, bean.detail.rescuePhone);
	}
}
