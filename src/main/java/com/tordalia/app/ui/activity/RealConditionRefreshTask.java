/*
 * Timer task that requests the vehicle's dynamic info on each run, on the Timer's own thread
 * rather than the UI thread.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class RealConditionRefreshTask extends TimerTask {

    final RealConditionAcitivity activity;

    RealConditionRefreshTask(RealConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestVehicleDynamicInfo();
    }
}
