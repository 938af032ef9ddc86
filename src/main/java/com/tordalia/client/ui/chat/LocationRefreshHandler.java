/*
 * Handler for ChatLocationShareActivity that calls showNameLabel for every message it receives,
 * whatever its what code.
 */
package com.tordalia.client.ui.chat;

import android.os.Handler;
import android.os.Message;

class LocationRefreshHandler extends Handler {
    final ChatLocationShareActivity activity;

     LocationRefreshHandler(ChatLocationShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.showNameLabel();
    }
}
