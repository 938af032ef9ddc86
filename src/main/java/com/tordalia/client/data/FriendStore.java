/*
 * Reads friends from RosterProvider for the user name saved in preferences. Each row becomes a
 * FriendRecord whose card is parsed from its vCard XML. list with no jid returns all of them,
 * while findEntry and isInRoster narrow the query to one jid.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.iqprovider.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The current account's friends, as RosterProvider holds them.
 */
public class FriendStore {
	private final Context context;

	public FriendStore(Context context) {
		this.context = context;
	}

	/** The friends, or only the one with the given jid. */
	public List<FriendRecord> list(String jid) {
		// The user name is read on every call, so a change of account takes effect on the next
		// query.
		String user = new AppSettings(PreferenceManager.getDefaultSharedPreferences(context)).username;
		Cursor c = context.getContentResolver().query(RosterProvider.CONTENT_URI, new String[] { "jid", "alias", "card" },
				jid == null ? "user = ?" : "user = ? AND jid = ?", jid == null ? new String[] { user } : new String[] { user, jid }, null);
		List<FriendRecord> list = new ArrayList<FriendRecord>();
		// Rows come in the provider's order, unsorted.
		while (c.moveToNext())
			list.add(new FriendRecord(c.getString(0), c.getString(1), Card.create(c.getString(2))));
		c.close();
		return list;
	}

	public List<String> listJids() {
		List<String> jids = new ArrayList<String>();
		for (FriendRecord r : list(null))
			jids.add(r.getJid());
		return jids;
	}

	public FriendRecord findEntry(String jid) {
		List<FriendRecord> list = list(jid);
		// RosterProvider upserts on user and jid, so at most one row is expected; the result is
		// null when there is none.
		return list.isEmpty() ? null : list.get(0);
	}

	public static boolean isInRoster(Context context, String jid) {
		return new FriendStore(context).findEntry(jid) != null;
	}
}
