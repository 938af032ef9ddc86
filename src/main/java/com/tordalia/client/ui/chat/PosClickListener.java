/*
 * Opens the location share screen for a result; request code 300 comes back with that result so
 * the chat activity can tell it apart.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;

class PosClickListener implements View.OnClickListener {
	final ChatActivity activity;

	PosClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ChatLocationShareActivity.class), 300);
	}
}
