package com.tordalia.client.service;

import android.util.Log;

class IncomingMessageListener implements org.b.a.n {
	final MessageService2 smackable;

	IncomingMessageListener(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void a(org.b.a.d.l packet) {
		try {
			if (packet instanceof org.b.a.d.h) {
				org.b.a.d.h msg = (org.b.a.d.h) packet;
				String body = msg.k();
				org.b.b.b.a carbon = org.b.b.b.d.a(msg);
				// A received carbon is unwrapped and then stored like a direct message from its
				// sender.
				if (carbon != null && carbon.d() == org.b.b.b.b.received) {
					Log.d("SmackableImp", "carbon: " + carbon.c());
					msg = (org.b.a.d.h) carbon.e().d();
					body = msg.k();
				} else if (carbon != null && carbon.d() == org.b.b.b.b.sent) {
					Log.d("SmackableImp", "carbon: " + carbon.c());
					final org.b.a.d.h msg2 = (org.b.a.d.h) carbon.e().d();
					body = msg2.k();
					if (body != null) {
						String fromJID = smackable.getBareJID(msg2.getTo());
						long ts = System.currentTimeMillis();
						smackable.addChatMessageToDB(1, fromJID, body, 1, ts, msg2.getPacketID());
					}

					// consume the packet
					return;
				}

				if (body != null) {
					// Error messages keep their body but get an "<Error> " prefix.
					if (msg.i() == org.b.a.d.k.error)
						body = "<Error> " + body;

					String fromJID = smackable.getBareJID(msg.getFrom());

					// extract timestamp
					long ts;
					// The urn:xmpp:delay stamp is preferred, with jabber:x:delay as fallback.
					// Without either, arrival time is used.
					org.b.b.f.j xInfo = (org.b.b.f.j) msg.getExtension("delay", "urn:xmpp:delay");
					if (xInfo == null)
						xInfo = (org.b.b.f.j) msg.getExtension("x", "jabber:x:delay");
					if (xInfo != null)
						ts = xInfo.f().getTime();
					else
						ts = System.currentTimeMillis();

					smackable.addMessageToDB(0, fromJID, msg, 0, ts, msg.getPacketID());
					smackable.eventListener.newMessage(fromJID, body);
					smackable.onMessageReceived(fromJID);
				}
			}
		} catch (Exception e) {
			// Failures are only logged, so one bad packet does not reach the caller.
			Log.e("SmackableImp", "failed to process packet:");
			e.printStackTrace();
		}
	}
}
