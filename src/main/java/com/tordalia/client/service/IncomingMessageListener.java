/*
 * Handles each incoming Smack packet that is a Message. Sent carbons are stored as outgoing chat
 * messages and consumed. Received carbons are unwrapped to the forwarded message and then treated
 * like direct messages. Messages with a body are stored with a timestamp, then reported to the
 * event listener and the smackable. Any exception is logged and swallowed.
 */
package com.tordalia.client.service;

import android.util.Log;

class IncomingMessageListener implements org.jivesoftware.smack.PacketListener {
	final MessageService2 smackable;

	IncomingMessageListener(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void processPacket(org.jivesoftware.smack.packet.Packet packet) {
		try {
			if (packet instanceof org.jivesoftware.smack.packet.Message) {
				org.jivesoftware.smack.packet.Message msg = (org.jivesoftware.smack.packet.Message) packet;
				String body = msg.getBody();
				org.jivesoftware.smackx.carbons.Carbon carbon = org.jivesoftware.smackx.carbons.CarbonManager.getCarbon(msg);
				// A received carbon replaces msg with the forwarded original, so the sender, type
				// and delay used below come from that message.
				if (carbon != null && carbon.getDirection() == org.jivesoftware.smackx.carbons.Carbon.Direction.received) {
					Log.d("SmackableImp", "carbon: " + carbon.toXML());
					msg = (org.jivesoftware.smack.packet.Message) carbon.getForwarded().getForwardedPacket();
					body = msg.getBody();
				} else if (carbon != null && carbon.getDirection() == org.jivesoftware.smackx.carbons.Carbon.Direction.sent) {
					Log.d("SmackableImp", "carbon: " + carbon.toXML());
					final org.jivesoftware.smack.packet.Message msg2 = (org.jivesoftware.smack.packet.Message) carbon.getForwarded().getForwardedPacket();
					body = msg2.getBody();
					if (body != null) {
						// For a sent carbon the peer is the recipient, so getTo() is used, and the
						// row is stamped with the current time.
						String fromJID = smackable.getBareJID(msg2.getTo());
						long ts = System.currentTimeMillis();
						smackable.addChatMessageToDB(1, fromJID, body, 1, ts, msg2.getPacketID());
					}

					// consume the packet
					return;
				}

				// Messages with no body are ignored.
				if (body != null) {
					if (msg.getType() == org.jivesoftware.smack.packet.Message.Type.error)
						body = "<Error> " + body;

					String fromJID = smackable.getBareJID(msg.getFrom());

					// extract timestamp
					long ts;
					// The urn:xmpp:delay extension is tried first, then jabber:x:delay; if neither
					// is present, the arrival time is used.
					org.jivesoftware.smackx.packet.DelayInformation xInfo = (org.jivesoftware.smackx.packet.DelayInformation) msg.getExtension("delay", "urn:xmpp:delay");
					if (xInfo == null)
						xInfo = (org.jivesoftware.smackx.packet.DelayInformation) msg.getExtension("x", "jabber:x:delay");
					if (xInfo != null)
						ts = xInfo.getStamp().getTime();
					else
						ts = System.currentTimeMillis();

					// addMessageToDB receives the Message itself, so the "<Error> " prefix reaches
					// only the listener's body text.
					smackable.addMessageToDB(0, fromJID, msg, 0, ts, msg.getPacketID());
					smackable.eventListener.newMessage(fromJID, body);
					smackable.onMessageReceived(fromJID);
				}
			}
		} catch (Exception e) {
			Log.e("SmackableImp", "failed to process packet:");
			e.printStackTrace();
		}
	}
}
