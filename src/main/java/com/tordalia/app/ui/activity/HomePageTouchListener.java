/*
 * Swallows every touch on the view it is set on, because returning true consumes each event before
 * the view's own handling.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class HomePageTouchListener implements android.view.View.OnTouchListener {

    final HomePageActivity activity;

    HomePageTouchListener(final HomePageActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
