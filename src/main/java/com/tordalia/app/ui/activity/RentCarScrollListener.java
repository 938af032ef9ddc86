/*
 * Infinite-scroll trigger for the rent-car list: it asks for the next page only when the last row
 * is visible, more pages remain, and the activity's ready flag is set.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class RentCarScrollListener implements AbsListView.OnScrollListener {
	final RentCarActivity activity;

	RentCarScrollListener(RentCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with 20 rows and rows 12 to 19 visible, 12 + 8 == 20, so the bottom is reached.
		// With totalPages 3, a load happens only while currentPage is 0 or 1.
		if (totalItemCount == (firstVisibleItem + visibleItemCount)
				&& activity.currentPage < (activity.totalPages - 1)
				&& activity.ready) {
			// Cleared before loading, so further scroll events cannot request the same page twice.
			activity.ready = false;
			activity.currentPage++;
			activity.loadVehicles(activity.currentPage);
		}
	}
}
