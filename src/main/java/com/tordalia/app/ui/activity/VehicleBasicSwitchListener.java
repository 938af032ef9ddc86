/*
 * Keeps the displacement unit in step with a switch: on sets "T" and off sets
 * CarOptions.codePrefix, written to both the activity's displacementUnit and the given label, so
 * later displacement entries use the same unit.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.CarOptions;

class VehicleBasicSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MyVehcileBasicEdit activity;
    private final TextView textView;

    VehicleBasicSwitchListener(MyVehcileBasicEdit myvehcilebasicedit,
                               TextView tV) {
        activity = myvehcilebasicedit;
        textView = tV;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.displacementUnit = "T";
            textView.setText("T");
        } else {
            activity.displacementUnit = CarOptions.codePrefix;
            textView.setText(CarOptions.codePrefix);
        }
    }
}
