/*
 * Reacts to presence packets about subscriptions. For a subscribe request from someone not on the
 * roster, the user's card decides the outcome. A subsceribeAuth of "1" sends the request to the
 * event listener for approval; otherwise the request is granted and a subscription back is
 * requested. A subscribed notice is reported to the listener as agreed.
 */
package com.tordalia.client.service;

import com.tordalia.client.iqprovider.VXinCard;

class SubscribeRequestListener implements org.jivesoftware.smack.PacketListener {
	final MessageService2 smackable;

	SubscribeRequestListener(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void processPacket(org.jivesoftware.smack.packet.Packet packet) {
		org.jivesoftware.smack.packet.Presence pres = (org.jivesoftware.smack.packet.Presence) packet;
		final String from = pres.getFrom();

		// A subscribe request is granted at once when roster.contains(from) holds. Otherwise the card's
		// subscribe setting decides whether the user must approve it.
		if (pres.getType() == org.jivesoftware.smack.packet.Presence.Type.subscribe) {
			if (smackable.roster.contains(from)) {
				smackable.grantSubscription(from);
			} else {
				// 审核
				VXinCard myCard = smackable.getVXinCard();
				// With no card or no Card inside it, the request is granted and returned, the same
				// as any setting other than "1".
				if (myCard != null && myCard.getCard() != null) {
					String subsceribeAuth = myCard.getCard().getSubsceribeAuth();
					if ("1".equals(subsceribeAuth)) {
						smackable.eventListener.presentSubscribe(false, pres.getFrom(), pres.getStatus());
					} else {
						smackable.grantSubscription(from);
						smackable.requestSubscription(from);
					}
				} else {
					smackable.grantSubscription(from);
					smackable.requestSubscription(from);
				}
			}
		} else if (pres.getType() == org.jivesoftware.smack.packet.Presence.Type.subscribed) {
			// Reported with hasAgreed true and an empty message.
			smackable.eventListener.presentSubscribe(true, pres.getFrom(), "");
		}
	}
}
