/*
 * Snapshot of a Smack roster entry and its presence, in the shape of a roster table row. The card
 * is not set here; the service fills it in separately.
 */
package com.tordalia.client.data.model;

import com.tordalia.client.iqprovider.Card;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;

/**
 * A roster entry as stored: status_mode 0 is offline, else Presence.Mode's ordinal plus 1.
 */
public class RosterItem {
	public String jid;
	public String alias;
	/**
	 * True only when the subscription runs both ways; only such items are stored as friends.
	 */
	public boolean both;
	public int statusMode;
	public String statusMessage;
	public Card card;

	public static RosterItem create(RosterEntry entry, Presence presence) {
		RosterItem item = new RosterItem();
		item.jid = entry.getUser();
		item.alias = entry.getName();
		item.both = entry.getType() == RosterPacket.ItemType.both;
		// An absent or unavailable presence leaves statusMode at 0 and no status message.
		if (presence != null && presence.isAvailable()) {
			// A presence that has no mode is counted as available.
			item.statusMode = (presence.getMode() == null ? Presence.Mode.available : presence.getMode()).ordinal() + 1;
			item.statusMessage = presence.getStatus();
		}
		return item;
	}

	public static RosterItem fromRosterEntry(RosterEntry entry) {
		return create(entry, null);
	}
}
