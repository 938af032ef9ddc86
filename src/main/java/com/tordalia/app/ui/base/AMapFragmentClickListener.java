/*
 * Click handler that asks the BaseAMapFragment to center the map on the user's own position.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class AMapFragmentClickListener implements View.OnClickListener {
	final BaseAMapFragment fragment;

	AMapFragmentClickListener(BaseAMapFragment mapFragment) {
		fragment = mapFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.centerOnMyPosition();
	}
}
