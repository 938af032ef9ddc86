/*
 * Takes the map manager's network and key status callbacks and only logs each error code at error
 * level. It never retries and never tells the user.
 */
package com.tordalia.app;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Logs the network and key errors of the Baidu map manager.
 */
public class MapGeneralListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		Log.e("MapGeneralListener", "network error " + error);
	}

	@Override
	public void onGetPermissionState(int error) {
		Log.e("MapGeneralListener", "map key error " + error);
	}
}
