/*
 * Holds the activity, but its onClick is empty: clicking cancel changes no state.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/** Keeps the failed message; the dialog closes itself. */
class ContextMenuCancelListener implements View.OnClickListener {
	final ChatActivity activity;

	ContextMenuCancelListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
