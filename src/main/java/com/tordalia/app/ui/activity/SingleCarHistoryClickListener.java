/*
 * Opens the car history list and hands over the activity's vehicle through the application's
 * object cache under the key "car_intent", not as an intent extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;

class SingleCarHistoryClickListener implements View.OnClickListener {
	final SingleCarMapActivity activity;

	SingleCarHistoryClickListener(SingleCarMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,CarHistoryListActivity.class);
		MyApplication.cacheObject("car_intent", activity.vehicle);
		activity.startActivity(intent);
	}
}
