/*
 * Loads the next page of granted vehicles when the list is scrolled to its last row.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class GrantedListScrollListener implements AbsListView.OnScrollListener{

	GrantedListScrollListener(CarIngrantedListActivity activity) {
		this.activity=activity;
	}

	final CarIngrantedListActivity activity;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == (firstVisibleItem + visibleItemCount)) {
			// Clearing loaded stops repeated onScroll calls from firing the same request; with
			// pages 3, pageNo stops at 2.
			if (activity.pageNo < activity.pages - 1 && activity.loaded) {
				activity.loaded = false;
				activity.pageNo++;
				activity.loadVehicleList();
			}
		}
	}

}
