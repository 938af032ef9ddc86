/*
 * Network callback for the nearby-users reply, run before the results are shown.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;

/** Parses each user's card off the main thread. */
class NearbyResponseListener implements NetProcessor {
	final MainNearByFragment owner;

	NearbyResponseListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void processBeanSuccess(Object data) {
		ChatUserNearbyBean bean = (ChatUserNearbyBean) data;
		// Either level may be missing from a reply, and then nothing is parsed.
		if (bean.detail != null && bean.detail.users != null) {
			for (ChatUserNearbyBean.User user : bean.detail.users) {
				// The return value is unused; the call is made for its work on each user object,
				// which is done here off the main thread.
				user.getCard();
			}
		}
	}
}
