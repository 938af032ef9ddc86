/*
 * Keeps cards in the private "cards" preferences file, keyed by jid, each as the vCard XML that
 * VXinCard writes. Reading parses it back with Card.create.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.iqprovider.VXinCard;

/**
 * Cards of other users last seen, by jid, as vCard XML.
 */
public class CardStore {
	private final SharedPreferences prefs;

	public CardStore(Context context) {
		prefs = context.getSharedPreferences("cards", Context.MODE_PRIVATE);
	}

	public Card getCard(String jid) {
		// A missing key gives null, and so does a stored vCard that holds no card.
		return Card.create(prefs.getString(jid, null));
	}

	/** Stores the card under jid + suffix; a null card is stored as none. */
	public void store(String jid, String suffix, Card card) {
		VXinCard vcard = new VXinCard();
		vcard.setCard(card);
		// commit writes synchronously, so a read right after it sees the card.
		prefs.edit().putString(jid + suffix, vcard.toString()).commit();
	}
}
