/*
 * Prepared callback that reads a voice clip's duration and stores it through controller.setExtra1
 * under the message's id. It shows the duration followed by a double quote, then resets and
 * releases the player.
 */
package com.tordalia.client.ui.chat;

import android.media.MediaPlayer;
import android.widget.TextView;

class VoicePlayPreparedListener implements MediaPlayer.OnPreparedListener {
	final ChatVoiceController controller;
	private final MediaPlayer player;
	private final MessageInfo holder;
	private final TextView durationText;

	 VoicePlayPreparedListener(ChatVoiceController controller, MediaPlayer player, MessageInfo holder, TextView durationText) {
		this.controller = controller;
		this.player = player;
		this.holder = holder;
		this.durationText = durationText;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Adds one to the whole seconds and caps the result at 60; 4200 ms gives 5, and an exact
		// 3000 ms gives 4.
		int time2Second = player.getDuration() / 1000 + 1;
		if (time2Second > 60)
			time2Second = 60;
		controller.setExtra1(holder.id, time2Second);
		String timeString = (new StringBuilder().append(time2Second).append("\"")).toString();
		durationText.setText(timeString);
		player.reset();
		player.release();
	}
}
