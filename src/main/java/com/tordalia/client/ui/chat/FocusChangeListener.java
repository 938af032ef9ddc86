/*
 * When the input field gains focus the activity's panels are hidden; losing focus changes nothing.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
	final ChatActivity activity;

	FocusChangeListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.hidePanels();
		}
	}
}
