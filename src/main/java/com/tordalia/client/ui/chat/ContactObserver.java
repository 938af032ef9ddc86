/*
 * Refreshes the chat screen's contact status on every change, delivered through a Handler on the
 * thread that created the observer.
 */
package com.tordalia.client.ui.chat;

import android.database.ContentObserver;
import android.os.Handler;

class ContactObserver extends ContentObserver {
	final ChatActivity activity;

	ContactObserver(ChatActivity activity) {
		super(new Handler());
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.refreshContactStatus();
	}
}
