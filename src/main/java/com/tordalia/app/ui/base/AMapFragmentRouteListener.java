/*
 * Click handler that starts navigation from the fragment's recorded position to a fixed
 * destination through openBaiduNavigation.
 */
package com.tordalia.app.ui.base;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class AMapFragmentRouteListener implements View.OnClickListener {
	final BaseAMapFragment fragment;
	private final double destLatitude;
	private final double destLongitude;

	AMapFragmentRouteListener(BaseAMapFragment mapFragment, double latitude, double longitude) {
		fragment = mapFragment;
		destLatitude = latitude;
		destLongitude = longitude;
	}

	@Override
	public void onClick(View view) {
		// While myPosition is null, the click only shows a toast and navigation is not started.
		if (fragment.myPosition != null)
			fragment.openBaiduNavigation(fragment.myPosition.latitude, fragment.myPosition.longitude, destLatitude, destLongitude);
		else
			Toast.makeText(fragment.getActivity(), R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
	}
}
