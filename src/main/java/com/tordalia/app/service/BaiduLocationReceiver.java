/*
 * Baidu location listener that turns each fix into a LocationInfo carrying the address string,
 * stores it on the owning service's lastLocation and posts it on the default EventBus.
 */
package com.tordalia.app.service;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tordalia.app.d.LocationInfo;

import de.greenrobot.event.EventBus;

/**
 * 百度地图接收器
 * */
class BaiduLocationReceiver implements BDLocationListener {

	AmapLocationService service;

	@Override
	public void onReceivePoi(BDLocation arg0) {
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
			String address = location.getAddrStr();
			// service must be set before the client delivers fixes.
			service.lastLocation = LocationInfo.of(location.getLatitude(), location.getLongitude());
			service.lastLocation.setAddress(address);
			EventBus.getDefault().post(service.lastLocation);

			Log.i("AmapLocationService",
					"onLocationChanged:" + String.valueOf(service.lastLocation));
		
	}
}
