/*
 * Runnable that asks the activity's noteUpdater to add friendJid as a friend.
 */
package com.tordalia.client.ui.activity;

/** Adds the shown user as a friend off the main thread, asking with the auth message if there is one. */
class CarFriendInfoTask implements Runnable {
	final CarFriendInfoActivity activity;
	private final String authMessage;

	CarFriendInfoTask(CarFriendInfoActivity activity, String authMessage) {
		this.activity = activity;
		this.authMessage = authMessage;
	}

	@Override
	public void run() {
		// When noteUpdater is null the run does nothing, and the request is dropped rather than
		// retried.
		if (activity.noteUpdater != null) {
			activity.noteUpdater.addFriend(activity.friendJid, authMessage);
		}
	}
}
