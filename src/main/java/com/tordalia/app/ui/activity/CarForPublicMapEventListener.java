/*
 * Keeps the marker selection and the info bar of the public car Baidu map in step with taps. A tap
 * on bare map clears the selection and hides the bar. A marker tap records the marker, fills the
 * bar and shows it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.tordalia.app.map.MapEventListener;
import com.tordalia.app.map.MapMarker;

class CarForPublicMapEventListener implements MapEventListener {

	final CarForPublicMapActivity activity;

	CarForPublicMapEventListener(CarForPublicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeoPointClick(GeoPoint point, MapView view) {
		activity.carOverlay.clearSelection();
		activity.findViewById(R.id.infoBar).setVisibility(View.GONE);
	}

	@Override
	public void onOverlayItemClick(MapMarker item) {
		// selectedCar is set before showCarInfo runs, and the overlay is told which marker to
		// highlight by the item's title.
		activity.selectedCar = item;
		activity.showCarInfo(item);
		activity.carOverlay.selectMarker(item.getTitle());
		activity.findViewById(R.id.infoBar).setVisibility(View.VISIBLE);
	}
}
