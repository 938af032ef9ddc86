/*
 * Matches ping replies against the ping id held in MessageService2. On a match it logs the round
 * trip in seconds, clears pingID and cancels the pending timeout alarm so that PingTimeoutReceiver
 * does not fire.
 */
package com.tordalia.client.service;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Log;

class PingResponseListener implements org.jivesoftware.smack.PacketListener {
	final MessageService2 smackable;

	PingResponseListener(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void processPacket(org.jivesoftware.smack.packet.Packet packet) {
		if (packet == null) {
			return;
		}
		if (packet.getPacketID().equals(smackable.pingID)) {
			// For example, a reply 250 ms after pingSentTime logs 0.250s.
			Log.i("SmackableImp", String.format("Ping: server latency %1.3fs", (System.currentTimeMillis() - smackable.pingSentTime) / 1000.));
			smackable.pingID = null;
			AlarmManager alarmMgr = (AlarmManager) smackable.context.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.cancel(smackable.pingTimeoutIntent);
		}
	}
}
