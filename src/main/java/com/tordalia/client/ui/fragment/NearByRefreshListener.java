package com.tordalia.client.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.i;

/**
 * Pull-to-refresh callbacks: a is pull-down (refresh), b is pull-up (next page).
 */
class NearByRefreshListener implements i<ListView> {
	
	final MainNearByFragment owner;

	NearByRefreshListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		owner.pageNo = 0;
		owner.loadNearby();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is zero-based, so with pageCount 3 pages 0 to 2 load; at page 2 no further
		// request is made.
		if (owner.pageNo + 1 < owner.pages) {
			owner.pageNo++;
			owner.loadNearby();
		} else {
			// With no page left, the refresh indicator is finished after 100 ms instead of
			// immediately.
			owner.refreshList.postDelayed(new DelayedLoadMoreTask(this), 100);
		}
	}
}
