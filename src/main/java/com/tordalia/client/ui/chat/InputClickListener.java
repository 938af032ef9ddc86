/*
 * A tap on the input field hides the panels, because a tap on a field that already has focus fires
 * no focus change.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class InputClickListener implements View.OnClickListener {
	final ChatActivity activity;

	InputClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hidePanels();
	}
}
