package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleAdapter;

/**
 * Caches the adapter under VehicleAdapter.carAdapterKey before opening CarAddActivity, which reads it from
 * there.
 */
class CarBindAddClickListener implements View.OnClickListener {

	final CarBindActivity activity;

	CarBindAddClickListener(CarBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.cacheObject(VehicleAdapter.carAdapterKey, activity.adapter);
		Intent intent = new Intent(activity, CarAddActivity.class);
		activity.startActivity(intent);
	}
}
