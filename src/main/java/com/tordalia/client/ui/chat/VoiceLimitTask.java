/*
 * Timer task for the recording limit.
 */
package com.tordalia.client.ui.chat;

import java.util.TimerTask;

/** Fires when a recording reaches 60 s: the tip says so. */
class VoiceLimitTask extends TimerTask {
	final ChatActivity activity;

	VoiceLimitTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A TimerTask runs on the timer's thread, so it only sends message 3 to the UI handler and
		// touches no views.
		activity.uiHandler.sendEmptyMessage(3);
	}
}
