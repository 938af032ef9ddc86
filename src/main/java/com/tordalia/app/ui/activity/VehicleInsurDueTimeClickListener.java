/*
 * Opens the due date picker on each click, handing it a new callback bound to this listener's
 * activity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class VehicleInsurDueTimeClickListener implements View.OnClickListener {
    final MyVehicleInsurEdit activity;

    VehicleInsurDueTimeClickListener(MyVehicleInsurEdit myvehicleinsuredit) {
        activity = myvehicleinsuredit;
    }

    @Override
    public void onClick(View v) {
        activity.duePicker.showPicker(new VehicleInsurDueTimeCallback(this));
    }
}
