/*
 * Infinite-scroll trigger for the second-hand car list: it loads the next page when the last row
 * is visible, needReload is set and more pages remain.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class SecondHandCarScrollListener implements AbsListView.OnScrollListener {
	final SecondHandCarActivity activity;

	SecondHandCarScrollListener(SecondHandCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with 10 rows and rows 4 to 9 visible, 4 + 6 == 10, so the bottom is reached.
		// With totalPages 2, a load happens only while pageNo is 0.
		if(totalItemCount == (firstVisibleItem+visibleItemCount) && activity.needReload && activity.pageNo < (activity.totalPages-1)){
			// Cleared first so further scroll events cannot trigger a second load of the same
			// page.
			activity.needReload = false;
			activity.pageNo++;
			activity.loadCarList();
		}
	}
}
