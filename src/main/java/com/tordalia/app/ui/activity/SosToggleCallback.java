package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.widget.OnActionBarClickListener;

/**
 * Toggles the title bar dropdown: 0 means VISIBLE and 8 means GONE, the View constants.
 */
class SosToggleCallback implements OnActionBarClickListener {

    final InsureSOSMapActivity activity;

    SosToggleCallback(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.actionBar.getFolderView().getVisibility() == 0) {
            activity.actionBar.getFolderView().setVisibility(8);
        } else {
            activity.actionBar.getFolderView().setVisibility(0);
        }
    }

}
