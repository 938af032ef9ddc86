/*
 * Feeds location fixes into the driver activity and then triggers its department load using the
 * newest known coordinates.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.json.LogUtils;

class CardriverLocationListener implements com.baidu.location.BDLocationListener{

	CardriverLocationListener(CardriverActivity activity) {
		this.activity=activity;
	}

	final CardriverActivity activity;
	
	@Override
	public void onReceivePoi(com.baidu.location.BDLocation locnull) {
		
	}

	@Override
	public void onReceiveLocation(final com.baidu.location.BDLocation locnull) {
		LogUtils.log("CarIngrantedListActivity", String.valueOf(locnull));
		// A null fix reuses the last stored coordinates, and it returns without loading only when
		// none were ever stored.
		if(locnull == null){
			if(activity.latitude == null){
				return;
			}
		}else{
			activity.latitude = String.valueOf(locnull.getLatitude());
			activity.longitude = String.valueOf(locnull.getLongitude());
		}
		activity.loadDepts();
	}
}
