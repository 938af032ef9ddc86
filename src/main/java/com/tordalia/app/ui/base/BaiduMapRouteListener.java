/*
 * Click handler that starts navigation from the Baidu location overlay's current point to a fixed
 * destination; without an overlay or a location, it shows a toast instead.
 */
package com.tordalia.app.ui.base;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;

class BaiduMapRouteListener implements View.OnClickListener {
	final BaseMapActivity activity;
	private final double destLatitude;
	private final double destLongitude;

	BaiduMapRouteListener(BaseMapActivity mapActivity, double latitude, double longitude) {
		activity = mapActivity;
		destLatitude = latitude;
		destLongitude = longitude;
	}

	@Override
	public void onClick(View view) {
		if (activity.locationOverlay != null) {
			GeoPoint location = activity.locationOverlay.getMyLocation();
			// GeoPoint stores degrees times one million as integers, so dividing by 1000000.0
			// gives decimal degrees; for example, 39915000 becomes 39.915.
			if (location != null)
				activity.openBaiduNavigation(location.getLatitudeE6() / 1000000.0D, location.getLongitudeE6() / 1000000.0D, destLatitude, destLongitude);
			else
				Toast.makeText(activity.getBaseContext(), R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getBaseContext(), R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
		}
	}
}
