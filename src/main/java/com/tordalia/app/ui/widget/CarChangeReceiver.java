/*
 * Broadcast receiver tied to one action bar: whatever intent arrives, it only sets that bar's
 * folderOpen flag to true and does nothing else.
 */
package com.tordalia.app.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CarChangeReceiver extends BroadcastReceiver {

    final OFActionBar actionBar;

    CarChangeReceiver(OFActionBar actionBar) {
        super();
        this.actionBar = actionBar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        actionBar.folderOpen = true;
    }

}
