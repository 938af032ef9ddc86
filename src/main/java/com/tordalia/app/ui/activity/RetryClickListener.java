/*
 * Retries by calling resetList on the granted-vehicle list activity, leaving what is reset to that
 * method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

	RetryClickListener(CarIngrantedListActivity activity) {
		this.activity=activity;
	}

	final CarIngrantedListActivity activity;

	
	@Override
	public void onClick(View v) {
		activity.resetList();
	}

}
