/*
 * Opens the fault history list only once a car is set; an empty or null carId shows a toast and
 * stays on the detection screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class FaultHistoryClickListener implements View.OnClickListener{

	FaultHistoryClickListener(DetectionActivity activity) {
		this.activity=activity;
	}

	final DetectionActivity activity;
	
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.carId)) {
			Toast.makeText(activity, R.string.has_not_add_car,
					Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(activity, FaultHistoryListActivity.class);
		activity.startActivity(intent);
	}

}
