/*
 * Network success callback for BaseChatPoiMapActivity. The result is cast to
 * ChatMapUserNearbyBean, so any other type throws ClassCastException, and then getCard is called
 * on its detail.
 */
package com.tordalia.client.ui.activity;

import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;

class NearbyUserCardProcessor implements NetProcessor {

	final BaseChatPoiMapActivity activity;

	NearbyUserCardProcessor(BaseChatPoiMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void processBeanSuccess(Object data) {
		ChatMapUserNearbyBean beans = (ChatMapUserNearbyBean)data;
		beans.detail.getCard();
	}
}
