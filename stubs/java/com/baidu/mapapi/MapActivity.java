// Stand-in for Baidu map's MapActivity (not served): an Activity hosting a MapView
// (a FragmentActivity, as main_carnet also holds the AMap map's fragment).
package com.baidu.mapapi;

import android.support.v4.app.FragmentActivity;

public abstract class MapActivity extends FragmentActivity {
	public boolean initMapActivity(BMapManager manager) {
		return manager.started;
	}

	protected abstract boolean isRouteDisplayed();
}
