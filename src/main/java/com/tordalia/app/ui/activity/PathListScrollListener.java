/*
 * Pages the path-like list: when the last row shows and the previous load has finished, it
 * advances pageNo and calls loadData, stopping once pageNo reaches pageSize minus one.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class PathListScrollListener implements AbsListView.OnScrollListener{
	PathListScrollListener(AbstractPathLikeListActivity activity) {
		this.activity=activity;
	}
	final AbstractPathLikeListActivity activity;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == (firstVisibleItem + visibleItemCount)) {
			if (activity.pageNo < activity.pageSize - 1 && activity.loaded) {
				activity.loaded = false;
				activity.pageNo++;
				activity.loadData();
			}
		}
	}

}
