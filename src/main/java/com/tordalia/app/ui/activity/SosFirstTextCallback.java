/*
 * Writes the date string chosen in the picker into caseTimeView as it is, without parsing or
 * formatting.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.datepicker.DateSelectListener;

class SosFirstTextCallback implements DateSelectListener {

    final InsureSOSMapActivity activity;

    SosFirstTextCallback(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(final String result) {
        activity.caseTimeView.setText(result);
    }
}
