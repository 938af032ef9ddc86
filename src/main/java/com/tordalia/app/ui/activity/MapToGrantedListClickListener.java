/*
 * Opens the granted-vehicle list from the map, but only after the location overlay has a position;
 * taps before then do nothing.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class MapToGrantedListClickListener implements View.OnClickListener{

	MapToGrantedListClickListener(CarIngrantedMapActivity activity) {
		this.activity=activity;
	}

	final CarIngrantedMapActivity activity;
	
	@Override
	public void onClick(View v) {
		if(activity.locationOverlay.getMyLocation() != null){
			
			Intent intent = new Intent(activity, CarIngrantedListActivity.class);
			activity.startActivity(intent);
		}
	}
}
