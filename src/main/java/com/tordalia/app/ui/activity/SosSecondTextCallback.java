/*
 * Writes the date string chosen in the picker into reportTimeView as it is, without parsing or
 * formatting.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.datepicker.DateSelectListener;

class SosSecondTextCallback implements DateSelectListener {

    final InsureSOSMapActivity activity;

    SosSecondTextCallback(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(final String result) {
        activity.reportTimeView.setText(result);
    }

}
