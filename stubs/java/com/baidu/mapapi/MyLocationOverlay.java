// Stand-in for Baidu map's MyLocationOverlay (a device, not served): once enabled, holds the
// position of the app's string resource location_fix ("lat,lng,address") and runs the first-fix
// tasks on the main looper.
package com.baidu.mapapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay {
	final Context context;
	final MapView view;
	final List<Runnable> firstFix = new ArrayList<Runnable>();
	GeoPoint myLocation;
	public boolean compass;

	public MyLocationOverlay(Context context, MapView view) {
		this.context = context;
		this.view = view;
	}

	public boolean enableMyLocation() {
		String[] fix = context.getString(context.getResources().getIdentifier("location_fix", "string", context.getPackageName())).split(",");
		myLocation = new GeoPoint((int) Math.round(Double.parseDouble(fix[0]) * 1e6), (int) Math.round(Double.parseDouble(fix[1]) * 1e6));
		// Pending first-fix tasks run at once, since the fix is set here directly rather than
		// later by a location provider.
		for (Runnable r : firstFix) view.main.post(r);
		firstFix.clear();
		return true;
	}

	public void disableMyLocation() {
		myLocation = null;
	}

	public boolean enableCompass() {
		return compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	public boolean runOnFirstFix(Runnable r) {
		if (myLocation == null) {
			firstFix.add(r);
			return false;
		}
		view.main.post(r);
		return true;
	}
}
