/*
 * When playback ends, clears the controller's playing position, refreshes its list so no row shows
 * as playing, then stops and releases the player.
 */
package com.tordalia.client.chat;

import android.media.MediaPlayer;

import com.tordalia.client.ui.chat.ChatVoiceController;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceRecorder owner;

	PlaybackCompletionListener(VoiceRecorder recorder) {
		owner = recorder;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		ChatVoiceController.playingPosition = -1;
		ChatVoiceController.instance.notifyDataSetChanged();
		player.stop();
		player.release();
	}
}
