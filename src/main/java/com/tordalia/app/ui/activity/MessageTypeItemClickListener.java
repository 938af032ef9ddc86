/*
 * Opens MessageListActivity for the tapped reminder category, passing its numeric type as a string
 * extra named "msgType".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MessageTypeActivity activity;

    MessageTypeItemClickListener(MessageTypeActivity messagetypeactivity) {
        activity = messagetypeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the activity's adapter, which reads the shared remindItems list, so the
        // position must fall within that list.
        MessageType type = activity.adapter.getMessageType(position);
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("msgType", String.valueOf(type.type));
        activity.startActivity(intent);
    }

}
