/*
 * Reacts to a broadcast by asking the activity to refresh its reminder switches, but only once the
 * activity's adapter field is non-null.
 */
package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageTypeReceiver extends BroadcastReceiver {
    final MessageTypeActivity activity;

    MessageTypeReceiver(MessageTypeActivity messagetypeactivity) {
        super();
        activity = messagetypeactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.adapter != null)
            activity.refreshSwitches();
    }

}
