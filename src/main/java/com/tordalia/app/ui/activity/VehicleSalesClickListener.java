/*
 * Starts saving the sales fields by calling the activity's saveSalesProperty on any click.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class VehicleSalesClickListener implements View.OnClickListener {
    final MyVehicleSalesEdit activity;

    VehicleSalesClickListener(MyVehicleSalesEdit myvehiclesalesedit) {
        activity = myvehiclesalesedit;
    }

    @Override
    public void onClick(View v) {
        activity.saveSalesProperty();
    }
}
