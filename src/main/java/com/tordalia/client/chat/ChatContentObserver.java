/*
 * Watches a conversation's content URI and asks its PagedCursorAdapter to requery on every change,
 * its own changes included.
 */
package com.tordalia.client.chat;

import android.database.ContentObserver;
import android.os.Handler;

/** Reloads the page when the conversation changes. */
class ChatContentObserver extends ContentObserver {
	final PagedCursorAdapter adapter;

	ChatContentObserver(PagedCursorAdapter adapter) {
		// The Handler makes onChange run on the thread that creates this observer.
		super(new Handler());
		this.adapter = adapter;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return true;
	}

	@Override
	public void onChange(boolean selfChange) {
		adapter.requery();
	}
}
