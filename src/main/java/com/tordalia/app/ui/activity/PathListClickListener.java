/*
 * Reloads the list screen's data by calling loadData on the owning activity whenever the view is
 * clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PathListClickListener implements android.view.View.OnClickListener {

    final AbstractPathLikeListActivity activity;

    PathListClickListener(final AbstractPathLikeListActivity pathlikelistactivity) {
        this.activity = pathlikelistactivity;
    }

    public void onClick(final View view) {
        this.activity.loadData();
    }
}
