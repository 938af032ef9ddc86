/*
 * Timer task that calls requestRealTrack on CarFormeMapActivity on the timer's thread each time it
 * runs.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class FormeMapHideTask extends TimerTask {

	final CarFormeMapActivity activity;

	FormeMapHideTask(CarFormeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestRealTrack();
	}
}
