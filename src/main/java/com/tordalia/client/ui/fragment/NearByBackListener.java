/*
 * Back-press hook for the nearby screen: it unchecks the chat action bar of the hosting
 * CarNetMainActivity and returns true to report the press as consumed.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.client.ui.filter.BackPressListener;
import com.tordalia.client.ui.tab.CarNetMainActivity;

class NearByBackListener implements BackPressListener {
	
	private final MainNearByFragment owner;

	NearByBackListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onBackPress() {
		((CarNetMainActivity) owner.getActivity()).getChatActionBar().setChecked(false);
		return true;
	}
}
