/*
 * Calls the map activity's submitReport each time the view is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SosClickListener implements android.view.View.OnClickListener {

    final InsureSOSMapActivity activity;

    SosClickListener(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.submitReport();
    }

}
