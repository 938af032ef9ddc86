/*
 * Opens the add-business-history screen from the history list when the add button is tapped.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class AddButtonListener implements View.OnClickListener {

	final BusinessHistoryListActivity	activity;

	AddButtonListener(BusinessHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		  // Started for a result with request code 0, so the list activity gets back whatever the
		  // add screen returns.
		  activity.startActivityForResult(new Intent(activity, AddBusinessHisActivity.class), 0);
	}
}
