/*
 * Gearbox picker callback that writes the picked label into the fragment's transmission field for
 * display and stores the picked key in transmissionType, which submitVehicle validates and sends.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class TransmissionSelectListener implements KeyLabelPickedListener {

    final VehicleInfoFragment fragment;

    TransmissionSelectListener(VehicleInfoFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void onItemPicked(KeyLabel info) {
        fragment.transmissionInput.setText(info.label);
        fragment.transmissionType = info.key;
    }

}
