/*
 * Opens or closes the picture, location and trip panel, first hiding the keyboard and the emoji
 * panel.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.view.ViewStub;

/** Shows or hides the picture/location/trip panel, inflating it the first time. */
class SelectClickListener implements View.OnClickListener {
	final ChatActivity activity;

	SelectClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		// The emoji panel is hidden first so the two panels never show together.
		activity.emojiPanel.setVisibility(View.GONE);
		// After the first inflate, modePanel holds the real view and initModePanel has set it up,
		// so later clicks only toggle its visibility.
		if (activity.modePanel instanceof ViewStub) {
			activity.modePanel = ((ViewStub) activity.modePanel).inflate();
			activity.initModePanel();
		} else {
			activity.modePanel.setVisibility(activity.modePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
