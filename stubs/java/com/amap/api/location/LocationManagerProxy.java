// Stand-in for AMap's location service (a device, not served): reports the position of the app's
// string resource location_fix ("lat,lng,address") to each listener, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	final Context context;
	final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	LocationManagerProxy(Context context) {
		this.context = context;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		listeners.add(listener);
		String[] fix = context.getString(context.getResources().getIdentifier("location_fix", "string", context.getPackageName())).split(",");
		final AMapLocation location = new AMapLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2]);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listeners.contains(listener)) listener.onLocationChanged(location);
			}
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destory() {
		listeners.clear();
	}
}
