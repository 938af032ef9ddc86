/*
 * Applies one real-time track to the car map: speed, time, status and the public or hidden labels,
 * then the car's position and flags, ending with updateToggleStates.
 */
package com.tordalia.app.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.ServiceObjsRealTrackBean.Track;
import com.tordalia.app.util.NumberUtils;

class TrackInfoUpdater implements Runnable{

	private final Track track;

	TrackInfoUpdater(CarFormeMapActivity activity, Track track) {
		this.activity = activity;
		this.track = track;
	}

	final CarFormeMapActivity activity;

	@Override
	public void run() {

		// An empty or null speed shows the unknown-speed text instead of a km/h value.
		if (TextUtils.isEmpty(track.posSpeed))
			activity.speedText.setText(activity.getString(R.string.speed_unknow));
		else
			activity.speedText.setText(track.posSpeed + "km/h");

		activity.timeText.setText(track.posTime);
		String statusStr = NumberUtils.getStatusText(track.onlineStatus);
		activity.carStatusText.setText(statusStr);
		if (track.ispublic == 1) {
			activity.publicStatusText.setVisibility(View.VISIBLE);
		} else {
			activity.publicStatusText.setVisibility(View.GONE);
		}

		if (track.invisibleStatus == 1) {
			activity.hideStatusText.setVisibility(View.VISIBLE);
		} else {
			activity.hideStatusText.setVisibility(View.GONE);
		}
		// Only a position that differs from the activity's last one moves the car: it is set to
		// the track's previous point and direction and redrawn.
		if (!(activity.lastLatitude == track.latitude && activity.lastLongitude == track.longitude)) {
			activity.BDCarInfo.latitude = track.lastLatitude;
			activity.BDCarInfo.longitude = track.lastLongitude;
			activity.BDCarInfo.direction = track.getposDirection();
			activity.refreshCarOnMap();
				float d = AMapUtils.calculateLineDistance(new LatLng(track.lastLatitude, track.lastLongitude), new LatLng(track.latitude, track.longitude));
				// When the previous and current points are under 100 m apart, or the online status
				// is non-zero, TrackMoveTask runs one second later.
				if (d < 100 || activity.BDCarInfo.onlineStatus != 0) {
					activity.handler.postDelayed(new TrackMoveTask(this,track), 1000);
				}
		}

		activity.BDCarInfo.ispublic = track.ispublic;
		activity.BDCarInfo.invisibleStatus = track.invisibleStatus;
		activity.BDCarInfo.existsContract = "1";
		activity.updateToggleStates();
	}

}
