package com.tordalia.client.service;

import android.content.ContentValues;
import android.util.Log;

import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.data.model.RosterItem;

import java.util.Collection;
import java.util.List;

import org.b.a.ad;

class RosterListener implements ad {
	final MessageService2 smackable;

	RosterListener(MessageService2 messageService2) {
		smackable = messageService2;
		// Only the first entriesAdded batch after construction finishes the roster sync. Later
		// batches skip it.
		rosterSyncPending = true;
	}

	private boolean rosterSyncPending;

	@Override
	public void a(Collection<String> addresses) {
		smackable.debugLog("entriesAdded(" + addresses + ")");

		ContentValues[] cvs = new ContentValues[addresses.size()];
		int i = 0;
		for (String address : addresses) {
			final org.b.a.ab rosterEntry = smackable.roster.b(address);
			// Only entries whose d() is both are written to the provider.
			if (rosterEntry.d() == org.b.a.d.y.both) { // 双向好友,拉下来
				FriendStore friendStore = new FriendStore(smackable.context);
				List<String> listJids = friendStore.listJids();
				Log.i("SmackableImp", listJids.toString());
				RosterItem item = RosterItem.create(rosterEntry, null);
				// Jids not yet in FriendStore are re-read through extractAddContentValuesByBid and
				// stored with true. Known jids reuse the roster entry and are stored with false.
				if (!listJids.contains(rosterEntry.a())) {// 没加过的，则读取更多信息
					item = smackable.extractAddContentValuesByBid(rosterEntry);
					cvs[i] = smackable.extractAddContentValues(item, true);
					i++;
				} else {
					cvs[i] = smackable.extractAddContentValues(item, false);
					i++;
				}
			}
		}
		smackable.contentResolver.bulkInsert(RosterProvider.CONTENT_URI, cvs);

		if (rosterSyncPending) {
			smackable.finishRosterSync();
			rosterSyncPending = false;
			smackable.eventListener.rosterChanged();
		}

		smackable.debugLog("entriesAdded() done");
	}

	@Override
	public void a(org.b.a.d.n presence) {
		smackable.debugLog("presenceChanged(" + presence.getFrom() + "): " + presence);

		String bareAddress = smackable.getBareJID(presence.getFrom());
		// When presence.b() holds, the whole item is rewritten. Otherwise only its presence is
		// updated.
		if (presence.b())
			smackable.updateRosterItemInDB(smackable.getRosterItem(bareAddress));
		else
			smackable.updateRosterItemPresence(RosterItem.fromRosterEntry(smackable.roster.b(bareAddress)));
		smackable.eventListener.rosterChanged();
	}

	@Override
	public void b(Collection<String> addresses) {
		smackable.debugLog("entriesDeleted(" + addresses + ")");
		for (String address : addresses) {
			smackable.deleteRosterEntry(address);
		}
		smackable.eventListener.rosterChanged();
	}

	@Override
	public void c(Collection<String> addresses) {
		smackable.debugLog("entriesUpdated(" + addresses + ")");
		for (String address : addresses) {
			org.b.a.ab rosterEntry = smackable.roster.b(address);
			// Entries not marked both are skipped, but listeners are still notified for the whole
			// batch.
			if (rosterEntry.d() == org.b.a.d.y.both) {// 双向好友才更新
				smackable.updateRosterItemInDB(smackable.getRosterItem(address));
			}
		}
		smackable.eventListener.rosterChanged();
	}

}
