package com.tordalia.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PingAlarmReceiver extends BroadcastReceiver {
	final MessageService2 smackable;

	PingAlarmReceiver(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A ping goes out only while connection.isAuthenticated() holds. Otherwise the alarm is merely logged.
		if (smackable.connection.isAuthenticated()) {
			smackable.sendServerPing();
		} else {
			smackable.debugLog("Ping: alarm received, but not connected to server.");
		}
	}
}
