/*
 * Switches the input row from typing to voice.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/** Switches to voice input: the record button replaces the edit field. */
class InputFocusClickListener implements View.OnClickListener {
	final ChatActivity activity;

	InputFocusClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden because the edit field it types into goes away.
		activity.hideKeyboard();
		activity.hidePanels();
		activity.inputEdit.setVisibility(View.GONE);
		activity.recordButton.setVisibility(View.VISIBLE);
		// wordInputButton switches back to typing, so it shows while voiceChangeButton is hidden.
		activity.wordInputButton.setVisibility(View.VISIBLE);
		activity.voiceChangeButton.setVisibility(View.GONE);
	}
}
