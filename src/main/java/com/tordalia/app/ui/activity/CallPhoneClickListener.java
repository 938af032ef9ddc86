/*
 * Click handler that dials the phone number held by the rent-car detail activity, or shows a short
 * toast when that number is empty.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.util.StringUtils;

class CallPhoneClickListener implements View.OnClickListener {
	final RentCarDetailActivity activity;

	CallPhoneClickListener(RentCarDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field is read on each click, so a number set after this listener was created is
		// still used.
		if (StringUtils.isEmpty(activity.phone)) {
			Toast.makeText(activity, "暂无号码", Toast.LENGTH_SHORT).show();
		} else {
			StringUtils.dialNumber(activity, activity.phone);
		}
	}
}
