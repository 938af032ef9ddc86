/*
 * Describes one reminder category: its numeric type, title, unread count, display resources and
 * on/off state.
 */
package com.tordalia.app.ui.activity;

public class MessageType {
    final MessageTypeActivity activity;
    public String switchState;
    public int type;
    public String title;
    public int unreadCount;
    public int titleResId;
    public int iconResId;

    public MessageType(MessageTypeActivity messagetypeactivity, int type, String title, int title_res_id, int icon_res_id) {
        activity = messagetypeactivity;
        // Starts in the off state; the adapter treats only "1" as on, and unreadCount starts at 0.
        switchState = "0";
        this.type = type;
        this.title = title;
        titleResId = title_res_id;
        iconResId = icon_res_id;
    }

}
