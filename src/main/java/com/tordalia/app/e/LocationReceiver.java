/*
 * Copies each fix from the location client into the owning LocationManager. Every fix replaces
 * lastLocation, but only the first is sent to DataManager. The listener is called only when a
 * non-null address differs from the stored one.
 */
package com.tordalia.app.e;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tordalia.app.MyApplication;
import com.tordalia.app.d.LocationInfo;
import com.tordalia.client.data.DataManager;

class LocationReceiver implements BDLocationListener{
	LocationReceiver(LocationManager parent) {
		this.manager = parent;
	}
	
	final LocationManager manager;
	@Override
	public void onReceiveLocation(BDLocation location) {
		String address = location.getAddrStr();
		manager.lastLocation = LocationInfo.of(location.getLatitude(), location.getLongitude());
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
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
