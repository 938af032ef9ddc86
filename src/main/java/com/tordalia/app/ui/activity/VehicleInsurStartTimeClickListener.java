/*
 * Opens the start date picker on each click, handing it a new callback bound to this listener's
 * activity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class VehicleInsurStartTimeClickListener implements View.OnClickListener {
    final MyVehicleInsurEdit activity;

    VehicleInsurStartTimeClickListener(MyVehicleInsurEdit myvehicleinsuredit) {
        activity = myvehicleinsuredit;
    }

    @Override
    public void onClick(View v) {
        activity.startPicker.showPicker(new VehicleInsurStartTimeCallback(this));
    }
}
