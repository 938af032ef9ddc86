/*
 * Opens the single-car map for a tapped row, passing the vehicle through the application cache
 * under "show_car" instead of the intent, and waits for a result under request code 1000.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;

class GrantedCarItemClickListener implements AdapterView.OnItemClickListener{

	GrantedCarItemClickListener(CarIngrantedListActivity activity) {
		this.activity=activity;
	}

	final CarIngrantedListActivity activity;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SingleCarMapActivity.class);
		MyApplication.cacheObject("show_car", activity.vehicleAdapter.getItem(position));
		activity.startActivityForResult(intent, 1000);
	}

}
