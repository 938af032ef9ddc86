/*
 * Declines each touch by returning false, so events fall through to the view's normal touch
 * processing.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SosMapPassTouchListenerAlt implements View.OnTouchListener {
    final InsureSOSMapActivity activity;

    SosMapPassTouchListenerAlt(final InsureSOSMapActivity mapActivity) {
        activity = mapActivity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
