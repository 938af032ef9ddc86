/*
 * Consumes every touch on its view: returning true stops each event from reaching the view's own
 * touch handling.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SosMapConsumeTouchListener implements android.view.View.OnTouchListener {

    final InsureSOSMapActivity activity;

    SosMapConsumeTouchListener(final InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }

}
