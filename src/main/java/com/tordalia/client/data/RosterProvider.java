/*
 * Roster variant of ChatProvider: the same database, the roster table, and upserts keyed by user
 * and jid.
 */
package com.tordalia.client.data;

import android.net.Uri;

/**
 * The friends of every account (column user): jid, alias (the note name), presence and the card
 * as vCard XML. Inserting an existing user and jid updates that row.
 */
public class RosterProvider extends ChatProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.apai.xfinder4personal.provider.Roster/roster");

	public RosterProvider() {
		// Set in the constructor, before onCreate, so every operation uses them.
		table = "roster";
		key = new String[] { "user", "jid" };
	}
}
