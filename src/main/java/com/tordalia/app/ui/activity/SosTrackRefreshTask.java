/*
 * Timer task that asks the SOS track map activity for fresh dynamic info each time it fires, on
 * the Timer's own thread rather than the UI thread.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class SosTrackRefreshTask extends TimerTask {
	final SosTrackMapActivity activity;

	SosTrackRefreshTask(SosTrackMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestDynamicInfo();
	}
}
