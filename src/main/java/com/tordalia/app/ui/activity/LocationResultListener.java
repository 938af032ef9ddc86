/*
 * Stores location fixes on the granted-vehicle list and then loads vehicles around the newest
 * known coordinates.
 */
package com.tordalia.app.ui.activity;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.oxygen.json.LogUtils;

class LocationResultListener implements com.baidu.location.BDLocationListener{

	LocationResultListener(CarIngrantedListActivity activity) {
		this.activity=activity;
	}

	final CarIngrantedListActivity activity;
	
	@Override
	public void onReceivePoi(com.baidu.location.BDLocation locnull) {
		
	}

	@Override
	public void onReceiveLocation(final com.baidu.location.BDLocation locnull) {
		LogUtils.log("CarIngrantedListActivity", String.valueOf(locnull));
		// With no fix and no earlier coordinates it reports no data through onCancelled instead of
		// loading; otherwise a null fix reuses the stored coordinates.
		if(locnull == null){
			if(activity.latitude == null){
				activity.onCancelled(activity.getString(R.string.no_data));
				return;
			}
		}else{
			activity.latitude = String.valueOf(locnull.getLatitude());
			activity.longitude = String.valueOf(locnull.getLongitude());
		}
		activity.loadVehicleList();
	}

}
