/*
 * Click handler that forwards every click on its view to the details activity's joinActivity call,
 * whichever view was clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ActivityDetailRetryClickListener implements View.OnClickListener {
    final ActivityInfoDetailsActivity activity;

    ActivityDetailRetryClickListener(ActivityInfoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.joinActivity();
    }
}
