/*
 * Click handler that shares a track for the activity's vehicle, passing the user id held by the
 * application's status helper and the vehicle object id.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.MyApplication;

class RoadRecordMapClickListener implements View.OnClickListener {
	final RoadRecodeMapActivity activity;

	RoadRecordMapClickListener(RoadRecodeMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareTrack(MyApplication.getStatusHelper().userId, activity.vehicleObjId);
	}
}
