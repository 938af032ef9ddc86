/*
 * Content observer that reloads its fragment's chat list whenever the observed chat data changes,
 * whatever the selfChange flag says.
 */
package com.tordalia.client.ui.fragment;

import android.database.ContentObserver;
import android.os.Handler;

class ChatMessageObserver extends ContentObserver {

	private final MainTimeMessageFragment owner;

	public ChatMessageObserver(MainTimeMessageFragment owner) {
		// The Handler binds to the looper of the constructing thread, so onChange is delivered on
		// that thread.
		super(new Handler());
		this.owner = owner;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.loadMessages();
	}
}
