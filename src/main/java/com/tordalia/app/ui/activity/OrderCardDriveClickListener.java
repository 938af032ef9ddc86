/*
 * Opens the brand store list from the vehicle style list. It passes the current brand id, and the
 * current series id under the productId key.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderCardDriveClickListener implements View.OnClickListener {

	final VehicleStyleListActivity	activity;

	OrderCardDriveClickListener(VehicleStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 Intent intent=new Intent(activity, BrandStoreListActivity.class);
		  intent.putExtra("brandId", activity.brandId);
		  intent.putExtra("productId", activity.series.id);
		  activity.startActivity(intent);
	}
}
