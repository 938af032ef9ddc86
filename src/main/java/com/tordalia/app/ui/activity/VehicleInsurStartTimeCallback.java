/*
 * Receives a picked insurance start date and writes it to the activity's start time label and to
 * insurJson under startTime. The activity is reached through the click listener that created this
 * callback.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.datepicker.DateSelectListener;

import org.json.JSONException;

class VehicleInsurStartTimeCallback implements DateSelectListener {
    final VehicleInsurStartTimeClickListener clickListener;

    VehicleInsurStartTimeCallback(VehicleInsurStartTimeClickListener vehicleinsurstarttimeclicklistener) {
        clickListener = vehicleinsurstarttimeclicklistener;
    }

    @Override
    public void onDateSelected(String s) {
        clickListener.activity.startTimeView.setText(s);
        try {
            clickListener.activity.insurJson.put("startTime", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
