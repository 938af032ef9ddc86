/*
 * Shows the date picker of the add-business-history screen. The chosen date goes to a new
 * AddBusinessHisDateCallback, which reaches the activity through this listener.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class TimeClickListener implements View.OnClickListener {

	final AddBusinessHisActivity	activity;

	TimeClickListener(AddBusinessHisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.datePicker.showPicker(new AddBusinessHisDateCallback(this));
	}
}
