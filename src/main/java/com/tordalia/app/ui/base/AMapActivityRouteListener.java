/*
 * Click handler that starts navigation from the activity's current position to a fixed destination
 * through openBaiduNavigation, or shows a short toast saying the user's own position is
 * unavailable.
 */
package com.tordalia.app.ui.base;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class AMapActivityRouteListener implements View.OnClickListener {
	final BaseAMapActivity activity;
	private final double destLongitude;
	private final double destLatitude;

	AMapActivityRouteListener(BaseAMapActivity mapActivity, double latitude, double longitude) {
		activity = mapActivity;
		destLatitude = latitude;
		destLongitude = longitude;
	}

	@Override
	public void onClick(View view) {
		// Navigation starts only when the location manager exists and a current position has been
		// recorded; if either is missing, the click shows the same toast.
		if (activity.locationManager == null)
			Toast.makeText(activity.getBaseContext(), R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
		else if (activity.currentLatLng != null)
			activity.openBaiduNavigation(activity.currentLatLng.latitude, activity.currentLatLng.longitude, destLatitude, destLongitude);
		else
			Toast.makeText(activity.getBaseContext(), R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
	}
}
