/*
 * Slides a map marker from a start point by a longitude and latitude delta over 1500 ms,
 * re-posting itself on the activity's handler about every 16 ms while the camera follows at the
 * current zoom. It clears the activity's animating flag when the run ends or the activity is
 * finishing.
 */
package com.tordalia.app.ui.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.animation.Interpolator;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerAnimator implements Runnable {

	@Override
	public void run() {
		// A finishing activity stops the loop without moving the marker.
		if (activity.isFinishing()) {
			activity.animating = false;
		} else {
			long elapsed = SystemClock.uptimeMillis() - startTime;
			// The fraction is capped at 1 once elapsed exceeds 1500 ms, so the final frame lands
			// on the end point.
			float t = interpolator.getInterpolation(Math.min(1.0F, (float) elapsed / 1500.0F));
			// At 750 ms the fraction is 0.5, so a linear interpolator gives t 0.5 and puts the
			// marker halfway along each delta.
			double lng = t * longitudeDelta + startLongitude;
			double lat = t * latitudeDelta + startLatitude;
			marker.setPosition(new LatLng(lat, lng));
			// The zoom is read on each frame, so zoom changes made during the slide are kept.
			CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(activity.getAMap().getCameraPosition().zoom).build();
			activity.getAMap().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			Log.i("anim", "ing : " + lat + "," + lng + "," + t);
			if (elapsed < 1500) {
				activity.handler.postDelayed(this, 16);
			} else {
				Log.i("anim", "end");
				activity.animating = false;
			}

		}
	}

	MarkerAnimator(CarFormeMapActivity activity, long startTime, Interpolator interpolator, double startLongitude, double longitudeDelta, double startLatitude, double latitudeDelta,
			Marker marker) {
		super();
		this.activity = activity;
		this.startTime = startTime;
		this.interpolator = interpolator;
		this.startLongitude = startLongitude;
		this.longitudeDelta = longitudeDelta;
		this.startLatitude = startLatitude;
		this.latitudeDelta = latitudeDelta;
		this.marker = marker;
	}

	final CarFormeMapActivity activity;
	private final long startTime;
	private final Interpolator interpolator;
	private final double startLongitude;
	private final double longitudeDelta;
	private final double startLatitude;
	private final double latitudeDelta;
	private final Marker marker;

}
