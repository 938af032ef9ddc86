/*
 * Consumes each touch by returning true, so the view's own onTouchEvent is never called for it.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SosMapConsumeTouchListenerAlt implements View.OnTouchListener {
    final InsureSOSMapActivity activity;

    SosMapConsumeTouchListenerAlt(final InsureSOSMapActivity mapActivity) {
        activity = mapActivity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
