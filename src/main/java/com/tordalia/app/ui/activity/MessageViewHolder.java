/*
 * Caches a message row's text and time views for reuse by MessageListAdapter.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class MessageViewHolder {
    final MessageListActivity activity;
    TextView contentView;
    TextView timeView;

    MessageViewHolder(MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }
}
