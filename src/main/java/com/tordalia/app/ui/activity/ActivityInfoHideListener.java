/*
 * Click handler that hides the details activity's failure layout and asks that activity to load
 * its details again, so the click acts as a retry.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ActivityInfoHideListener implements View.OnClickListener
{
    final ActivityInfoDetailsActivity activity;

    ActivityInfoHideListener(ActivityInfoDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadFailLayout.setVisibility(View.INVISIBLE);
        activity.loadDetail();
    }
}
