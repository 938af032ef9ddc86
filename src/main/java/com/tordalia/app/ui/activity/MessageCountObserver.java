/*
 * Calls the home page's onResumeExtra on every change of the observed content; selfChange is
 * ignored, and callbacks arrive on the constructing thread's looper.
 */
package com.tordalia.app.ui.activity;

import android.database.ContentObserver;
import android.os.Handler;

class MessageCountObserver extends ContentObserver {

    final HomePageActivity activity;

    public MessageCountObserver(final HomePageActivity activity) {
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(final boolean selfChange) {
        activity.onResumeExtra();
    }

}
