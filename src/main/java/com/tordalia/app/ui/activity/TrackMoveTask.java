/*
 * Delayed step posted by TrackInfoUpdater that calls the activity's openBaiduNavigation with the
 * track's previous point followed by its current point.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.bean.ServiceObjsRealTrackBean.Track;

class TrackMoveTask implements Runnable{
	private final Track track;

	TrackMoveTask(TrackInfoUpdater parent, Track track) {
		this.parent=parent;
		this.track=track;
	}
	final TrackInfoUpdater parent;
	@Override
	public void run() {
		parent.activity.openBaiduNavigation(track.lastLatitude, track.lastLongitude, track.latitude, track.longitude);
	}

}
