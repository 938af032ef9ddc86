/*
 * Receives a picked insurance due date and writes it to the activity's due time label and to
 * insurJson under dueTime. The activity is reached through the click listener that created this
 * callback.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.datepicker.DateSelectListener;

import org.json.JSONException;

class VehicleInsurDueTimeCallback implements DateSelectListener {
    final VehicleInsurDueTimeClickListener clickListener;

    VehicleInsurDueTimeCallback(VehicleInsurDueTimeClickListener vehicleinsuredueclicklistener) {
        clickListener = vehicleinsuredueclicklistener;
    }

    @Override
    public void onDateSelected(String s) {
        clickListener.activity.dueTimeView.setText(s);
        try {
            clickListener.activity.insurJson.put("dueTime", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
