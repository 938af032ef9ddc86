/*
 * Paging trigger for the activity list; it shares hasMore, pageNo and pages with the activity.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

/**
 * Loads the next page with the last filter when the list is scrolled to its end.
 */
class ActivityScrollListener implements AbsListView.OnScrollListener {
	final ActivityInfoActivity activity;

	ActivityScrollListener(ActivityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// pageNo is zero-based here: with pages 3, pageNo 1 loads page 2, and pageNo 2 stops.
		if (activity.hasMore && first + visible >= total && activity.pageNo + 1 < activity.pages) {
			// Cleared first so that repeated scroll callbacks at the end send no second request.
			activity.hasMore = false;
			activity.pageNo++;
			activity.loadList(activity.sortCriteria, activity.searchKey);
		}
	}
}
