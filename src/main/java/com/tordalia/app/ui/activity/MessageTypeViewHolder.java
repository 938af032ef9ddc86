/*
 * Caches a reminder row's icon, title, unread badge button, indicator area and toggle, so
 * MessageTypeAdapter can reuse recycled rows without repeated view lookups.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class MessageTypeViewHolder {
    final MessageTypeActivity activity;
    public TextView titleView;
    public ToggleButton toggle;
    public View indicatorLayout;
    public Button countButton;
    public ImageView icon;
    
    MessageTypeViewHolder(MessageTypeActivity messagetypeactivity) {
        activity = messagetypeactivity;
    }
}
