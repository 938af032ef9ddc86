/*
 * Filter callback that reloads nearby users from the first page and shows a searching hint, but
 * only when the filter reports a change and the action bar helper exists.
 */
package com.tordalia.client.ui.fragment;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.ui.filter.OnFilterSelectedListener;

class NearByReloadListener implements OnFilterSelectedListener {
	
	private final MainNearByFragment owner;

	NearByReloadListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFilterSelected(boolean modified) {
		if (owner.actionBarHelper != null && modified) {
			owner.showHint(R.string.chat_search_processing);
			owner.pageNo = 0;
			owner.loadNearby();
		}
	}
}
