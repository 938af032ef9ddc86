/*
 * Runnable that turns a coordinate into a display address for ChatLocationShareActivity. It stores
 * the address in activity.address and then posts message 2000 to the activity's uiHandler.
 */
package com.tordalia.client.ui.chat;

import android.location.Address;
import android.os.Message;

import com.amap.api.search.core.AMapException;

import java.util.List;

class ReverseGeocodeTask implements Runnable {
	final ChatLocationShareActivity activity;
	private final double latitude;
	private final double longitude;
	ReverseGeocodeTask(ChatLocationShareActivity activity,double latitude2, double longitude2) {
		  this.activity = activity;
		latitude = latitude2;
		longitude = longitude2;
	}

	@Override
	public void run() {
		try {
			List<?> results = activity.geocoder.getFromLocation(latitude, longitude, 3, 3, 3, 500);
			// Only the first element of the result is used, cast to a list of addresses. A null or
			// empty result leaves address unchanged and posts nothing.
			List<Address> addresList = (results == null || results.isEmpty()) ? null : (List<Address>) results.get(0);

			if (addresList != null && addresList.size() > 0) {
				Address address = addresList.get(0);
				// 详细地址
				activity.address = (new StringBuilder().append(address.getAdminArea()).append(address.getSubLocality()).append(address.getFeatureName()))
						.toString();
				activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 2000));
			}
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}
}
