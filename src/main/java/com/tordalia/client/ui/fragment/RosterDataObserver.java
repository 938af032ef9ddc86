/*
 * Every change notification reloads the whole contact list, on the thread of the Handler created
 * with the observer; selfChange is ignored.
 */
package com.tordalia.client.ui.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/** Reloads the contacts (and their unread counts) when friends or messages change. */
class RosterDataObserver extends ContentObserver {
	final MainRostersFragment owner;

	RosterDataObserver(MainRostersFragment owner) {
		super(new Handler());
		this.owner = owner;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.reloadRosters();
	}
}
