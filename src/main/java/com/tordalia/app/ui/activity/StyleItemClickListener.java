/*
 * Opens the detail screen for a tapped car in the vehicle style list. The car is taken from the
 * style adapter at that position.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.Car;

class StyleItemClickListener implements AdapterView.OnItemClickListener {

	final VehicleStyleListActivity	activity;

	StyleItemClickListener(VehicleStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Car car = activity.styleAdapter.getCar(position);
		Intent intent =new Intent(activity, VehicleStyleDetailActivity.class);
		// The Car is sent as an intent extra, so it must be a type putExtra accepts, such as
		// Serializable or Parcelable.
		intent.putExtra("car", car);
		activity.startActivity(intent);
	}
}
