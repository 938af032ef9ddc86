/*
 * Opens the style list for a tapped series in the vehicle type list. It passes the series and the
 * brand id that was stored by the most recent brand tap.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.Series;

class SeriesItemClickListener implements AdapterView.OnItemClickListener {

	final VehicleTypeListActivity	activity;

	SeriesItemClickListener(VehicleTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Series series = activity.seriesAdapter.getSeries(position);
		Intent intent = new Intent(activity, VehicleStyleListActivity.class);
		intent.putExtra("series", series);
		// currentBrandId is set by BrandItemClickListener. If no brand has been tapped yet, it
		// still holds the activity's initial value.
		intent.putExtra("brandId", activity.currentBrandId);
		activity.startActivity(intent);
	}
}
