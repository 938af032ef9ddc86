/*
 * Pull-to-refresh callbacks for the nearby list, paging through the fragment's pageNo and pages
 * fields.
 */
package com.tordalia.client.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-to-refresh callbacks: a pull down refreshes, a pull up loads the next page.
 */
class NearByRefreshListener implements OnRefreshListener2<ListView> {
	
	final MainNearByFragment owner;

	NearByRefreshListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageNo is zero-based, so a pull down restarts from the first page.
		owner.pageNo = 0;
		owner.loadNearby();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pages is the total page count: with 3 pages, pageNo 1 moves to 2 and loads, while at
		// pageNo 2 the check fails and the refresh state is only ended, 100 ms later.
		if (owner.pageNo + 1 < owner.pages) {
			owner.pageNo++;
			owner.loadNearby();
		} else {
			owner.refreshList.postDelayed(new DelayedLoadMoreTask(this), 100);
		}
	}
}
