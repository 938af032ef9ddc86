/*
 * Fires when a ping gets no reply in time. It logs the outstanding ping id, reports an error
 * disconnect with an empty message (which is not "conflict"), and marks the smackable
 * disconnected.
 */
package com.tordalia.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PingTimeoutReceiver extends BroadcastReceiver {
	final MessageService2 smackable;

	PingTimeoutReceiver(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		smackable.debugLog("Ping: timeout for " + smackable.pingID);
		smackable.eventListener.disconnectOnError("");
		smackable.onDisconnected();
	}
}
