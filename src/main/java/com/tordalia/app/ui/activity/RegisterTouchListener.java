/*
 * Touch listener that returns false, leaving every touch event to the view's own handling.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 不拦截触摸事件
 */
class RegisterTouchListener implements View.OnTouchListener {
    final RegisterActivity activity;

    RegisterTouchListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
