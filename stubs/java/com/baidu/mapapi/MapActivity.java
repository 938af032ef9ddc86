// Stand-in for Baidu map's MapActivity (not served): an Activity hosting a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	public boolean initMapActivity(BMapManager manager) {
		return manager.started;
	}

	protected abstract boolean isRouteDisplayed();
}
