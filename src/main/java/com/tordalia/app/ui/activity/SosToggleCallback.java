/*
 * Flips the folder view of the map activity's action bar between shown and hidden on each action
 * bar click.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.widget.OnActionBarClickListener;

/**
 * Toggles the title bar dropdown.
 */
class SosToggleCallback implements OnActionBarClickListener {

    final InsureSOSMapActivity activity;

    SosToggleCallback(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Only VISIBLE counts as shown, so an INVISIBLE view is made VISIBLE; hiding uses GONE,
        // which frees the view's space.
        if (activity.actionBar.getFolderView().getVisibility() == View.VISIBLE) {
            activity.actionBar.getFolderView().setVisibility(View.GONE);
        } else {
            activity.actionBar.getFolderView().setVisibility(View.VISIBLE);
        }
    }

}
