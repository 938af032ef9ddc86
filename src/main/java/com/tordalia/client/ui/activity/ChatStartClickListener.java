/*
 * Opens the chat screen for the friend shown in CarFriendInfoActivity, but only once the friend's
 * card is loaded. Without the card, a "no user data" toast is shown.
 */
package com.tordalia.client.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.ui.chat.ChatActivity;

class ChatStartClickListener implements View.OnClickListener {

	final CarFriendInfoActivity activity;

	ChatStartClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.card != null) {
			{
				Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
				// The friend's JID becomes the intent's data URI. EXTRA_USERNAME comes from
				// ChatLauncher.resolveUser, given that JID and the card's nickname.
				intent.setData(Uri.parse(activity.friendJid));
				intent.putExtra(ChatActivity.EXTRA_USERNAME, ChatLauncher.resolveUser(activity.friendJid, activity.card.getNickName()));
				activity.startActivity(intent);
				return;
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_user_data), Toast.LENGTH_SHORT).show();
		}
	}
}
