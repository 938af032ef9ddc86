package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.LoanPeriodSelectListener;
import com.tordalia.app.ui.dialog.OilTypeSelectListener;

/**
 * Stores both the label shown and the code that submitVehicle checks.
 */
class TransmissionSelectListener implements OilTypeSelectListener {

    final VehicleInfoFragment fragment;

    TransmissionSelectListener(VehicleInfoFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void onItemSelected(LoanPeriodSelectListener info) {
        fragment.transmissionInput.setText(info.label);
        // Sets the code that submitVehicle checks; setting only the text would fail that check.
        fragment.transmissionType = info.code;
    }

}
