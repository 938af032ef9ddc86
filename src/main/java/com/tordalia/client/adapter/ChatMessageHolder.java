/*
 * Keeps the five views of one conversation row, found once when the row is inflated, together with
 * the adapter that created it.
 */
package com.tordalia.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChatMessageHolder {
    final ChatMessageAdapter adapter;
    ImageView    icon; // 头像
    TextView     unreadCount; // 未读消息的条数
    TextView     name; // 个人的昵称
    /**
     * Shows the message time.
     */
    TextView     time; 
    /**
     * Shows the message text.
     */
    TextView     message;
    ChatMessageHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
