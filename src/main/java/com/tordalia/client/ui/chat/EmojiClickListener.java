/*
 * Opens or closes the emoji panel, first hiding the keyboard and the mode panel.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.view.ViewStub;

/** Shows or hides the emoticon panel, inflating and filling it the first time. */
class EmojiClickListener implements View.OnClickListener {
	final ChatActivity activity;

	EmojiClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard and the mode panel are hidden first, so only the emoji panel takes the
		// space.
		activity.hideKeyboard();
		activity.modePanel.setVisibility(View.GONE);
		// emojiPanel starts as a ViewStub; after inflate the field holds the real view, so this
		// branch runs only once.
		if (activity.emojiPanel instanceof ViewStub) {
			activity.emojiPanel = ((ViewStub) activity.emojiPanel).inflate();
			activity.toggleEmojiPanel();
		} else {
			activity.emojiPanel.setVisibility(activity.emojiPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
