package com.tordalia.client.ui.tab;

import android.view.View;

/** Rejecting leaves the request ungranted; the dialog closes itself. */
class RejectSubscriptionListener implements View.OnClickListener {
	final CarNetMainActivity activity;
	private final String user;

	RejectSubscriptionListener(CarNetMainActivity activity, String user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
	}
}
