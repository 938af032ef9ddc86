/*
 * Holds the views of one chat row, found once, together with the voice controller that row uses.
 */
package com.tordalia.client.ui.chat;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChatViewHolder {
	final ChatVoiceController controller;
	ImageView userIcon, picFail, picImage, voiceImage;
	TextView timeText, messageText, voiceTimeText, locationText;
	ProgressBar picProgress;

	ChatViewHolder(ChatVoiceController controller) {
		this.controller = controller;
	}
}
