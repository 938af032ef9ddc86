/*
 * Loads the next page of roster search results when the list is scrolled to its last item.
 */
package com.tordalia.client.ui.activity;

import android.widget.AbsListView;

class RosterSearchScrollListener implements AbsListView.OnScrollListener {

	final ChatRosterSearchActivity activity;

	RosterSearchScrollListener(ChatRosterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == (firstVisibleItem + visibleItemCount)) {// 加载更多
			// Fetches only while pages remain and loadFailed is true; with pageCount 3, pages 1
			// and 2 follow page 0. Clearing loadFailed first keeps repeated scroll callbacks from
			// requesting the same page twice.
			if (activity.pageNo < (activity.pageCount - 1) && activity.loadFailed) {
				activity.loadFailed = false;
				activity.pageNo++;
				activity.search(activity.keyword, activity.lastKeyword, activity.pageNo);
			}
		}
	}
}
