/*
 * Reloads the home page's available objects through loadAvailableObjs on every broadcast it
 * receives, after logging; the intent's contents are never read.
 */
package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.oxygen.json.LogUtils;

class RefreshCarsReceiver extends BroadcastReceiver {

    final HomePageActivity activity;

    RefreshCarsReceiver(final HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtils.log(activity.className, "onReceive RereshMyCarsReciver----");
        activity.loadAvailableObjs();
    }

}
