/*
 * Success callback for a nearby-user request. The result object is cast to ChatMapUserNearbyBean,
 * which throws ClassCastException for any other type, and getCard is then called on its detail.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;

class NearbyUserProcessor implements NetProcessor {

	final CarForPublicAMapFragment fragment;

	NearbyUserProcessor(CarForPublicAMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void processBeanSuccess(Object object) {
		ChatMapUserNearbyBean bean = (ChatMapUserNearbyBean) object;
		bean.detail.getCard();
	}

}
