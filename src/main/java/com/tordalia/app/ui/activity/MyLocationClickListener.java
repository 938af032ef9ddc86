/*
 * Opens the public car list around the user's position, passing latitude and longitude as string
 * extras. If the location overlay has no fix yet, it shows a toast and starts nothing.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class MyLocationClickListener implements View.OnClickListener {

	final CarForPublicMapActivity activity;

	MyLocationClickListener(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.locationOverlay.getMyLocation() == null) {
			Toast.makeText(activity, R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, CarForPublicListActivity.class);
			// The location holds integer microdegrees, so dividing by 1e6 gives degrees; for
			// example, 31230000 becomes "31.23".
			intent.putExtra("latitude", String.valueOf(activity.locationOverlay.getMyLocation().getLatitudeE6() * 1.0 / 1e6));
			intent.putExtra("longitude", String.valueOf(activity.locationOverlay.getMyLocation().getLongitudeE6() * 1.0 / 1e6));
			activity.startActivity(intent);
		}
	}
}
