/*
 * When clicked, opens ChatRosterSearchActivity from the main activity; it is installed as the
 * roster tab's right action-bar button.
 */
package com.tordalia.client.ui.tab;

import android.content.Intent;
import android.view.View;

import com.tordalia.client.ui.activity.ChatRosterSearchActivity;

class SearchClickListener implements View.OnClickListener {
	private final CarNetMainActivity activity;

	SearchClickListener(CarNetMainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, ChatRosterSearchActivity.class);
		activity.startActivity(intent);
	}
}
