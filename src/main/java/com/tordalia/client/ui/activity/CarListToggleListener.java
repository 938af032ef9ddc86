/*
 * Handles clicks that show or hide the activity's car list panel, reading the activity's vehicles
 * and carListLayout fields directly.
 */
package com.tordalia.client.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class CarListToggleListener implements View.OnClickListener {

	final CarFriendInfoActivity activity;

	CarListToggleListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only two or more vehicles let the panel flip between VISIBLE and GONE; a single vehicle
		// gets a toast and the panel is forced hidden.
		if (activity.vehicles != null && activity.vehicles.size() > 1) {
			if (activity.carListLayout.getVisibility() == View.VISIBLE) {
				activity.carListLayout.setVisibility(View.GONE);
			} else {
				activity.carListLayout.setVisibility(View.VISIBLE);
			}
		} else if (activity.vehicles != null && activity.vehicles.size() == 1) {
			Toast.makeText(activity.getApplicationContext(), R.string.no_more_car, Toast.LENGTH_SHORT).show();
			activity.carListLayout.setVisibility(View.GONE);
		} else {
			// A null or empty vehicle list hides the panel without any message.
			activity.carListLayout.setVisibility(View.GONE);
		}
	}

}
