package com.tordalia.client.service;

import com.tordalia.client.iqprovider.VXinCard;

class SubscribeRequestListener implements org.b.a.n {
	final MessageService2 smackable;

	SubscribeRequestListener(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void a(org.b.a.d.l packet) {
		org.b.a.d.n pres = (org.b.a.d.n) packet;
		final String from = pres.getFrom();

		// A subscribe request is granted at once when roster.c(from) holds. Otherwise the card's
		// subscribe setting decides whether the user must approve it.
		if (pres.d() == org.b.a.d.p.subscribe) {
			if (smackable.roster.c(from)) {
				smackable.grantSubscription(from);
			} else {
				// 审核
				VXinCard myCard = smackable.getVXinCard();
				if (myCard != null && myCard.getCard() != null) {
					String subsceribeAuth = myCard.getCard().getSubsceribeAuth();
					// Only the value "1" asks the user. A missing card, missing card data or any
					// other value grants the request and subscribes back.
					if ("1".equals(subsceribeAuth)) {
						smackable.eventListener.presentSubscribe(false, pres.getFrom(), pres.a());
					} else {
						smackable.grantSubscription(from);
						smackable.requestSubscription(from);
					}
				} else {
					smackable.grantSubscription(from);
					smackable.requestSubscription(from);
				}
			}
		} else if (pres.d() == org.b.a.d.p.subscribed) {
			smackable.eventListener.presentSubscribe(true, pres.getFrom(), "");
		}
	}
}
