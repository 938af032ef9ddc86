/*
 * Smack IQ in the vcard-temp namespace that carries a Card as escaped JSON inside DESC. Its string
 * form is what CardStore and the roster table store.
 */
package com.tordalia.client.iqprovider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The vCard IQ that carries a Card; toString gives the vCard element, which Card.create reads.
 */
public class VXinCard extends IQ {
	private Card card;

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	@Override
	public String getChildElementXML() {
		// A null card gives an empty vCard element, which Card.create turns back into null.
		return "<vCard xmlns=\"vcard-temp\">" + (card == null ? "" : "<DESC>" + StringUtils.escapeForXML(card.toJson()) + "</DESC>") + "</vCard>";
	}

	@Override
	public String toString() {
		return getChildElementXML();
	}
}
