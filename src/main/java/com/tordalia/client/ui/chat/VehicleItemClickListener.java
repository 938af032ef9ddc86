/*
 * Item handler for the vehicle list. It passes the tapped position and the shared list to
 * StringUtils.moveToFront, stores that list on the card and returns the card; it does nothing when
 * card or vehicles is null.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.util.StringUtils;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final ModiftyNickNameActivity activity;

VehicleItemClickListener(ModiftyNickNameActivity activity) {  
	this.activity = activity;
}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (activity.card != null && activity.vehicles != null) {
				StringUtils.moveToFront(position, activity.vehicles);
				activity.card.setVehicleList(activity.vehicles);
				activity.returnResult();
			}
	}	
}
