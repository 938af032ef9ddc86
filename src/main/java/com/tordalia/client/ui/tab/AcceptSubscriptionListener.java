/*
 * Adds the stored user, with no auth message, through the activity's service proxy; when the proxy
 * is null the click is dropped.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

/** Accepting a friend request adds the requester, which grants the request. */
class AcceptSubscriptionListener implements View.OnClickListener {
	final CarNetMainActivity activity;
	private final String user;

	AcceptSubscriptionListener(CarNetMainActivity activity, String user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if (activity.serviceProxy != null) {
			activity.serviceProxy.addFriend(user, null);
		}
	}
}
