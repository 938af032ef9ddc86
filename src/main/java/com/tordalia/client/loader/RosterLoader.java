/*
 * Background loader that reads all friends from FriendStore and sorts them for a sectioned list.
 */
package com.tordalia.client.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The current account's friends, ordered by section letter and name.
 */
public class RosterLoader extends AsyncTaskLoader<List<FriendRecord>> {
	public RosterLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		// Loads anew each time loading starts, keeping no result between starts.
		forceLoad();
	}

	@Override
	public List<FriendRecord> loadInBackground() {
		List<FriendRecord> list = new FriendStore(getContext()).list(null);
		Collections.sort(list, new Comparator<FriendRecord>() {
			@Override
			public int compare(FriendRecord a, FriendRecord b) {
				// The key is the letter plus the name, compared case-sensitively; for example,
				// "B"+"Bill" sorts before "B"+"bob" because 'B' precedes 'b'.
				return (a.getSectionLetter() + a.getDisplayName()).compareTo(b.getSectionLetter() + b.getDisplayName());
			}
		});
		return list;
	}
}
