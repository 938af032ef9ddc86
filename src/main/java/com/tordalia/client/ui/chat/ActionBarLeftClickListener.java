/*
 * Back button of the chat screen's action bar: it finishes the chat activity.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class ActionBarLeftClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ActionBarLeftClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
