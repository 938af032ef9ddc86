/*
 * Handles a click on a vehicle marker's info window on the AMap screen. It opens a chat with the
 * vehicle's user when a contact card exists for them, and otherwise just hides the window.
 */
package com.tordalia.app.ui.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

class CarInfoWindowClickListener implements AMap.OnInfoWindowClickListener {

	final CarForPublicAMapActivity activity;

	CarInfoWindowClickListener(CarForPublicAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// The marker's data is found through the activity's poi map controller, and the cast
		// assumes it is a Vehicle.
		Vehicle vehicles = (Vehicle) activity.findMarkerInfo(activity.poiMapController, marker).getData();
		Card card = activity.getCard(vehicles.userName);
		if (card != null) {
			// The chat address is the user name plus ChatLauncher.DOMAIN_SUFFIX, and the card's
			// nickname titles the chat.
			ChatLauncher.openChat(activity, vehicles.userName + ChatLauncher.DOMAIN_SUFFIX, card.getNickName());
		} else {
			marker.hideInfoWindow();
		}
	}
}
