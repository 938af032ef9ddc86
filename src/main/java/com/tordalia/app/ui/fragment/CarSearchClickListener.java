/*
 * Starts VehicleSearchActivity from the public-car map fragment when clicked, using a plain intent
 * with no extras and no result requested.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.VehicleSearchActivity;

class CarSearchClickListener implements View.OnClickListener {

	final CarForPublicAMapFragment fragment;

	CarSearchClickListener(CarForPublicAMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), VehicleSearchActivity.class);
		fragment.startActivity(intent);
	}

}
