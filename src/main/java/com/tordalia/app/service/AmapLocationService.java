/*
 * Background location service that starts a Baidu location client on each start command and
 * publishes every received fix as a LocationInfo on the default EventBus. Both the Baidu listener
 * and the AMap callback store their fix in lastLocation. A start intent carrying give_last can
 * therefore replay the most recent fix at once, before the next fix arrives.
 */
package com.tordalia.app.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.location.LocationClient;
import com.tordalia.app.d.LocationInfo;

import de.greenrobot.event.EventBus;

public class AmapLocationService extends Service implements AMapLocationListener{

	private LocationManagerProxy locationManager = null;
	private LocationClient baiduLocationClient = null;
	private BaiduLocationReceiver baiduLocationReceiver;//百度地图
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		baiduLocationClient = new LocationClient(this);
		// The receiver gets its back-reference before it is registered, because its callback
		// writes service.lastLocation and would fail on a null service.
		baiduLocationReceiver = new BaiduLocationReceiver();
		baiduLocationReceiver.service = this;
		baiduLocationClient.registerLocationListener(baiduLocationReceiver);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Default of one minute (1*60*1000 = 60000 ms), replaced by the "interval" extra when the
		// intent has one.
		int interval = 1*60*1000;
		
		// The system restarts a START_STICKY service with a null intent, so the defaults are kept
		// and no replay happens.
		if (intent!=null) {
			interval = intent.getIntExtra("interval", interval);
			boolean giveLast = intent.getBooleanExtra("give_last", false);//是否马上返回上次的位置
			if (giveLast) {
				if (lastLocation!=null) {
					EventBus.getDefault().post(lastLocation);
				}
			}
		}
		Log.i("AmapLocationService", "start loc interval:"+interval);
		
		baiduLocationClient.start();
		
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onLocationChanged(Location arg0) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	/**
	 * Latest fix, written here and directly by BaiduLocationReceiver; null until the first fix
	 * arrives, in which case give_last posts nothing.
	 */
	LocationInfo lastLocation;
	@Override
	public void onLocationChanged(AMapLocation loc) {
		// A null fix is ignored, so lastLocation keeps its previous value.
		if (loc != null) {
			Double geoLat = loc.getLatitude();
			Double geoLng = loc.getLongitude();
			lastLocation = LocationInfo.of(geoLat, geoLng);
			lastLocation.setAddress(loc.getCity());
			EventBus.getDefault().post(lastLocation);
			Log.i("AmapLocationService", "onLocationChanged:"+lastLocation);
		}
	}
}
