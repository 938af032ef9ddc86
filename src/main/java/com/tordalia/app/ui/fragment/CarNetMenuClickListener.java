/*
 * Forwards a menu click to the hosting CarNetMainActivity to toggle its nearby list. The cast
 * throws ClassCastException if the fragment sits in any other activity.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.client.ui.tab.CarNetMainActivity;

class CarNetMenuClickListener implements View.OnClickListener {

	final CarForPublicAMapFragment fragment;

	CarNetMenuClickListener(CarForPublicAMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((CarNetMainActivity) fragment.getActivity()).toggleNearbyList();
	}

}
