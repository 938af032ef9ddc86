/*
 * Watches the input field and swaps the send and select buttons after each edit; only
 * afterTextChanged does any work.
 */
package com.tordalia.client.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** With text typed the send button replaces the panel button. */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the length counts, so text made only of spaces still shows the send button.
		boolean empty = s.length() == 0;
		activity.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.selectButton.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
