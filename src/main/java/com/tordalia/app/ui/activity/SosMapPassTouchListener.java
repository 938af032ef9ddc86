/*
 * Returns false for every touch, leaving each event to the view's own handling as if no listener
 * were set.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SosMapPassTouchListener implements android.view.View.OnTouchListener {

    final InsureSOSMapActivity activity;

    SosMapPassTouchListener(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }

}
