/*
 * Sends a rejection for the stored user through the activity's service proxy; when the proxy is
 * null the click does nothing.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

/** Rejecting tells the requester the request is refused; the dialog closes itself. */
class RejectSubscriptionListener implements View.OnClickListener {
	final CarNetMainActivity activity;
	private final String user;

	RejectSubscriptionListener(CarNetMainActivity activity, String user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if (activity.serviceProxy != null) {
			activity.serviceProxy.rejectFriend(user);
		}
	}
}
