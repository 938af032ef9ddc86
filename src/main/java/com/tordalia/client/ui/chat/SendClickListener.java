/*
 * Send button: it hands the typed text to the activity's sendInputText.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final ChatActivity activity;

	SendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendInputText();
	}
}
