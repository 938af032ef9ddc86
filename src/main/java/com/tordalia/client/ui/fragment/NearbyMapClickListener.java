/*
 * Asks the host activity to toggle the nearby list; the fragment must be attached to a
 * CarNetMainActivity for the cast to hold.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

import com.tordalia.client.ui.tab.CarNetMainActivity;

/** Back from the nearby list to the map. */
class NearbyMapClickListener implements View.OnClickListener {
	final MainNearByFragment owner;

	NearbyMapClickListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((CarNetMainActivity) owner.getActivity()).toggleNearbyList();
	}
}
