/*
 * Opens SingleCarForPublicMapActivity for a tapped row of the public car list. The vehicle is
 * handed over through the application object cache rather than the intent.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleListAdapter;

class CarForPublicListItemClickListener implements AdapterView.OnItemClickListener {

	final CarForPublicListActivity activity;

	CarForPublicListItemClickListener(CarForPublicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The vehicle is cached under "show_car" before the activity starts, so the receiver must
		// read that key. The cast assumes the list uses a VehicleListAdapter.
		MyApplication.cacheObject("show_car", ((VehicleListAdapter) activity.adapter).getItem(position));
		Intent intent = new Intent(activity, SingleCarForPublicMapActivity.class);
		activity.startActivity(intent);
	}
}
