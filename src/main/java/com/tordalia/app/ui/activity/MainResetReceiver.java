/*
 * Broadcast receiver whose arrival alone resets the shell. It ignores the intent's contents and
 * calls straight into the activity it was built with.
 */
package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Brings the shell back to the home page on com.tordalia.main_clear.
 */
class MainResetReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainResetReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.resetToFirstPage();
    }
}
