/*
 * When a map marker's info window is tapped, looks up the vehicle stored with that marker, fetches
 * its owner's card by user name, and opens the car friend info screen for them.
 */
package com.tordalia.client.ui.activity;

import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

class VehicleInfoWindowClickListener implements OnInfoWindowClickListener {

	final SingleCarForChatMapActivity activity;

	VehicleInfoWindowClickListener(SingleCarForChatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		final VehicleListBean.Vehicle vehicle = (VehicleListBean.Vehicle)activity.findMarkerInfo(activity.poiMapController, marker).getData();
		Card card = activity.getCard(vehicle.userName);
		// Without a card for that user, the tap does nothing.
		if (card != null) {
			ChatLauncher.openCarFriendInfo(activity, vehicle.userName, card);
		}
	}
}
