/*
 * Opens an activity chosen from the msgType extra: "31" opens SosPositionListActivity, "32" opens
 * InsureSOSMapActivity, and any other value, null included, opens MessageListActivity.
 */
package com.tordalia.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.app.ui.activity.InsureSOSMapActivity;
import com.tordalia.app.ui.activity.MessageListActivity;
import com.tordalia.app.ui.activity.SosPositionListActivity;

public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String msgType = intent.getStringExtra("msgType");
		Intent in;

		if ("31".equals(msgType)) {
			in = new Intent(context, SosPositionListActivity.class);
		} else if ("32".equals(msgType)) {
			in = new Intent(context, InsureSOSMapActivity.class);
		} else {
			in = new Intent(context, MessageListActivity.class);
		}

		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP removes
		// activities above an existing instance of the target.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// msgType is passed on so the opened screen gets the same type that chose it.
		in.putExtra("msgType", msgType);
		context.startActivity(in);
	}
}
