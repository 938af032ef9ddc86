package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class RenewalSelectListener implements KeyLabelPickedListener {
    final RenewalCalculationActivity activity;

    RenewalSelectListener(RenewalCalculationActivity activity) {
        this.activity = activity;
    }

    /**
     * The key is shown while the label is stored as seatNumCode and sent with the calculation
     * request.
     */
    @Override
    public void onItemPicked(KeyLabel record) {
        activity.seatNumView.setText(record.key);
        activity.seatNumCode = record.label;
    }
}
