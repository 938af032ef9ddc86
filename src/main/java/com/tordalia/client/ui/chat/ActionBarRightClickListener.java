/*
 * Looks up the card the message adapter holds for the chat's current jid and gives it, together
 * with that jid, to the profile launcher.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

import com.tordalia.client.chat.ChatLauncher;

/** Opens the contact's profile. */
class ActionBarRightClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ActionBarRightClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChatLauncher.openCarFriendInfoRaw(activity, activity.jid, activity.messageAdapter.findCard(activity.jid));
	}
}
