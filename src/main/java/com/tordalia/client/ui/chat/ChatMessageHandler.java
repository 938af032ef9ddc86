/*
 * Applies UI updates for ChatActivity according to msg.what: 1 ends the pull-to-refresh, 2 scrolls
 * the message list to its last item, 3 shows the most_second text, and 0 drives the voice level
 * meter.
 */
package com.tordalia.client.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.apai.xfinder4personal.zryf.R;

class ChatMessageHandler extends Handler {
	final ChatActivity chatActivity;

	ChatMessageHandler(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			chatActivity.messageList.onRefreshComplete();
			break;
		case 2:
			chatActivity.messageList.getRefreshableView().setSelection(chatActivity.messageAdapter.getCount() - 1);
			break;
		case 3:
			chatActivity.voiceSpeakText.setText(R.string.most_second);
			break;
		case 0:
			Bundle bundle = msg.getData();
			int amplitude = bundle.getInt("maxAmplitude");
			// Clamps maxAmplitude into the drawable's level range. Values below 600 show 0, values
			// from 600 to 10000 pass through unchanged (4500 stays 4500), and values above 10000
			// are capped at 10000.
			if (amplitude < 600) {
				chatActivity.voiceForeground.getDrawable().setLevel(0);
			} else {
				if (600 <= amplitude && amplitude <= 10000) {
					chatActivity.voiceForeground.getDrawable().setLevel(amplitude);
				} else {
					chatActivity.voiceForeground.getDrawable().setLevel(10000);
				}
			}
			break;
		}

		super.handleMessage(msg);
	}
}
