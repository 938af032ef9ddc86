/*
 * Forwards the chat screens' friend actions to XMPPService's roster binder: rename, remove, add,
 * refuse, callback registration and the connection check. Its one choice of its own is whether an
 * authorization message goes out with an add. Every call goes to the binder given at construction.
 */
package com.tordalia.client.adapter;

import com.tordalia.client.aidl.AidlInterfaceFactory;
import com.tordalia.client.aidl.ServiceCallback;

/**
 * What the chat screens ask of XMPPService's roster binder.
 */
public class FriendNoteUpdater {
	private final AidlInterfaceFactory binder;

	public FriendNoteUpdater(AidlInterfaceFactory binder) {
		this.binder = binder;
	}

	public void updateNote(String jid, String note) {
		binder.renameRosterItem(jid, note);
	}

	public boolean isAuthenticated() {
		// True only when the binder reports status 2.
		return binder.getConnectionStatus() == 2;
	}

	/** Removes the friend jid (the roster's delete action). */
	public void sendMessage(String jid) {
		binder.removeRosterItem(jid);
	}

	/** Adds the jid; this also grants a request it sent. An auth message goes with the first request. */
	public void addFriend(String jid, String message) {
		// A null or empty message skips the request, so only addRosterItem is called.
		if (!android.text.TextUtils.isEmpty(message))
			binder.requestAuthorization(jid, message);
		binder.addRosterItem(jid, null, null);
	}

	/** Refuses the request jid sent. */
	public void rejectFriend(String jid) {
		binder.rejectAuthorization(jid);
	}

	public void registerCallback(ServiceCallback callback) {
		binder.registerRosterCallback(callback);
	}

	public void unregisterCallback(ServiceCallback callback) {
		binder.unregisterRosterCallback(callback);
	}
}
