package com.tordalia.app.e;

import android.util.Log;

import com.baidu.location.a;
import com.baidu.location.c;
import com.tordalia.app.MyApplication;
import com.tordalia.app.d.LocationInfo;
import com.tordalia.client.data.DataManager;

class LocationReceiver implements c{
	LocationReceiver(LocationManager parent) {
		this.manager = parent;
	}
	
	final LocationManager manager;
	@Override
	public void a(a location) {
		String address = location.e();
		manager.lastLocation = LocationInfo.of(location.a(), location.b());
		manager.lastLocation.setAddress(address);
		if(manager.firstFix) {
			DataManager.getInstance().updateLocation(MyApplication.appContext, manager.lastLocation);
			manager.firstFix = false;
		}
		Log.i("LocManager", "onReceiveLocation:" + manager.lastLocation);
		// 通知地址变化
		if(address != null && !address.equals(manager.address)){
			manager.address = address;
			if(manager.listener != null) {
				manager.listener.onAddressChanged(address);
			}
		}
	}

	@Override
	public void b(a poiLocation) {
	}
}
