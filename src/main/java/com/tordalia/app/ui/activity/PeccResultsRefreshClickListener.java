/*
 * Click handler that asks the results screen to request its violation data again.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PeccResultsRefreshClickListener implements View.OnClickListener {
    final PeccResultsActivity activity;

    PeccResultsRefreshClickListener(PeccResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPeccancy();
    }
}
