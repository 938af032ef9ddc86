/*
 * When clicked, starts the activity's add-friend task with an empty auth message.
 */
package com.tordalia.client.ui.activity;

import android.view.View;

class AddRosterClickListener implements View.OnClickListener {
	final CarFriendInfoActivity activity;

	AddRosterClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startTask("");
	}
}
