package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.json.LogUtils;

/**
 * Reloads with the newest coordinates; with no fix it reuses earlier ones, or silently does
 * nothing if none exist.
 */
class CardriverLocationListener implements com.baidu.location.c{

	CardriverLocationListener(CardriverActivity activity) {
		this.activity=activity;
	}

	final CardriverActivity activity;
	
	@Override
	public void b(com.baidu.location.a locnull) {
		
	}

	@Override
	public void a(final com.baidu.location.a locnull) {
		LogUtils.log("CarIngrantedListActivity", String.valueOf(locnull));
		if(locnull == null){
			if(activity.latitude == null){
				return;
			}
		}else{
			activity.latitude = String.valueOf(locnull.a());
			activity.longitude = String.valueOf(locnull.b());
		}
		activity.loadData();
	}
}
