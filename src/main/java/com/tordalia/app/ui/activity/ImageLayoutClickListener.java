/*
 * Opens the image pager for the current series when the image area of the vehicle style list is
 * tapped.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class ImageLayoutClickListener implements View.OnClickListener {

	final VehicleStyleListActivity	activity;

	ImageLayoutClickListener(VehicleStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 Intent intent=new Intent(activity, VehicleStyleImagePagerActivity.class);
		  // The whole series object is passed under the "series" key for the pager screen to read.
		  intent.putExtra("series", activity.series);
		  activity.startActivity(intent);
	}
}
