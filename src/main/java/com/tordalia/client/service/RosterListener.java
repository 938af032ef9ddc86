/*
 * Mirrors Smack roster changes into the roster content provider and notifies the event listener.
 * Adds and updates keep only entries of type both; deletes and presence changes apply to any
 * address. The first entriesAdded call after construction also finishes the roster sync, guarded
 * by rosterSyncPending.
 */
package com.tordalia.client.service;

import android.content.ContentValues;
import android.util.Log;

import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.data.model.RosterItem;

import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;

class RosterListener implements org.jivesoftware.smack.RosterListener {
	final MessageService2 smackable;

	RosterListener(MessageService2 messageService2) {
		smackable = messageService2;
		rosterSyncPending = true;
	}

	/**
	 * True until the first entriesAdded call completes, so finishRosterSync runs once per
	 * listener.
	 */
	private boolean rosterSyncPending;

	@Override
	public void entriesAdded(Collection<String> addresses) {
		smackable.debugLog("entriesAdded(" + addresses + ")");

		// The array is sized for every address, but only the first i slots get filled, so it is
		// trimmed with copyOf before the bulk insert. For example, three addresses with one of
		// type both insert one row.
		ContentValues[] cvs = new ContentValues[addresses.size()];
		int i = 0;
		for (String address : addresses) {
			final RosterEntry rosterEntry = smackable.roster.getEntry(address);
			// Only entries whose getType() is both are written to the provider.
			if (rosterEntry.getType() == RosterPacket.ItemType.both) { // 双向好友,拉下来
				// The stored jid list is reloaded for each entry of type both.
				FriendStore friendStore = new FriendStore(smackable.context);
				List<String> listJids = friendStore.listJids();
				Log.i("SmackableImp", listJids.toString());
				RosterItem item = RosterItem.create(rosterEntry, null);
				// New contacts are enriched through extractAddContentValuesByBid and flagged true;
				// known contacts use the plain roster item and are flagged false.
				if (!listJids.contains(rosterEntry.getUser())) {// 没加过的，则读取更多信息
					item = smackable.extractAddContentValuesByBid(rosterEntry);
					cvs[i] = smackable.extractAddContentValues(item, true);
					i++;
				} else {
					cvs[i] = smackable.extractAddContentValues(item, false);
					i++;
				}
			}
		}
		smackable.contentResolver.bulkInsert(RosterProvider.CONTENT_URI, java.util.Arrays.copyOf(cvs, i));

		// rosterChanged is sent here only on the first call; later additions do not notify
		// listeners.
		if (rosterSyncPending) {
			smackable.finishRosterSync();
			rosterSyncPending = false;
			smackable.eventListener.rosterChanged();
		}

		smackable.debugLog("entriesAdded() done");
	}

	@Override
	public void presenceChanged(Presence presence) {
		smackable.debugLog("presenceChanged(" + presence.getFrom() + "): " + presence);

		String bareAddress = smackable.getBareJID(presence.getFrom());
		// When presence.isAvailable() holds, the whole item is rewritten. Otherwise only its presence is
		// updated.
		if (presence.isAvailable())
			smackable.updateRosterItemInDB(smackable.getRosterItem(bareAddress));
		else
			smackable.updateRosterItemPresence(RosterItem.fromRosterEntry(smackable.roster.getEntry(bareAddress)));
		// Every presence change notifies listeners, whether the contact is available or not.
		smackable.eventListener.rosterChanged();
	}

	@Override
	public void entriesDeleted(Collection<String> addresses) {
		smackable.debugLog("entriesDeleted(" + addresses + ")");
		for (String address : addresses) {
			smackable.deleteRosterEntry(address);
		}
		smackable.eventListener.rosterChanged();
	}

	@Override
	public void entriesUpdated(Collection<String> addresses) {
		smackable.debugLog("entriesUpdated(" + addresses + ")");
		for (String address : addresses) {
			RosterEntry rosterEntry = smackable.roster.getEntry(address);
			// Entries of other types are skipped, but listeners are still notified once after the
			// loop.
			if (rosterEntry.getType() == RosterPacket.ItemType.both) {// 双向好友才更新
				smackable.updateRosterItemInDB(smackable.getRosterItem(address));
			}
		}
		smackable.eventListener.rosterChanged();
	}

}
