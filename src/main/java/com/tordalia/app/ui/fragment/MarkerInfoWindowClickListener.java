/*
 * Handles a tap on a vehicle marker's info window. The marker is resolved through poiMapController
 * to its Vehicle, the owner's cached user is looked up by userName, and the car-friend info screen
 * opens when that entry is a Card.
 */
package com.tordalia.app.ui.fragment;

import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

class MarkerInfoWindowClickListener implements OnInfoWindowClickListener {

	final CarForPublicAMapFragment fragment;

	MarkerInfoWindowClickListener(CarForPublicAMapFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onInfoWindowClick(Marker marker) {
		Vehicle vehicle = (Vehicle) fragment.getItemByMarker(fragment.poiMapController, marker).getData();
		Object user = fragment.getCachedUser(vehicle.userName);
		// A null or non-Card cache entry fails this instanceof test, so the info window is simply
		// hidden.
		if (user instanceof Card) {
			ChatLauncher.openCarFriendInfo(fragment.getActivity(), vehicle.userName, (Card) user);
		} else {
			marker.hideInfoWindow();
		}

	}

}
