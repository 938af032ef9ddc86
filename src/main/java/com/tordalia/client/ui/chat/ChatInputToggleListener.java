/*
 * Switches the chat input from voice mode back to text: it closes the keyboard and the mode panel,
 * shows the text field and the voice-toggle button, and hides the record and text-toggle buttons.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class ChatInputToggleListener implements View.OnClickListener {
    final ChatActivity activity;
    ChatInputToggleListener(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.modePanel.setVisibility(View.GONE);
        activity.inputEdit.setVisibility(View.VISIBLE);
        activity.recordButton.setVisibility(View.GONE);
        activity.wordInputButton.setVisibility(View.GONE);
        activity.voiceChangeButton.setVisibility(View.VISIBLE);
    }
}
