/*
 * Immutable friend row as FriendStore reads it; the display name and the section letter are
 * derived from alias, card and jid.
 */
package com.tordalia.client.data.model;

import com.tordalia.app.util.NumberUtils;
import com.tordalia.client.iqprovider.Card;

/**
 * One friend of the roster table: jid, alias (the note name) and card.
 */
public class FriendRecord {
	private final String jid;
	private final String alias;
	private final Card card;

	public FriendRecord(String jid, String alias, Card card) {
		this.jid = jid;
		this.alias = alias;
		this.card = card;
	}

	public String getJid() {
		return jid;
	}

	public String getAlias() {
		return alias;
	}

	public Card getCard() {
		return card;
	}

	/** The alias, else the card's nickname, else the user part of the jid. */
	public String getDisplayName() {
		if (alias != null && alias.length() > 0)
			return alias;
		if (card != null && card.getNickName() != null && card.getNickName().length() > 0)
			return card.getNickName();
		// For example, "bob@host" gives "bob"; a jid without "@" is returned whole.
		return jid.split("@")[0];
	}

	public String getSectionLetter() {
		// The letter is NumberUtils.getPinyinInitial of the display name, upper-cased;
		// RosterLoader sorts on it.
		return NumberUtils.getPinyinInitial(getDisplayName()).toUpperCase();
	}
}
