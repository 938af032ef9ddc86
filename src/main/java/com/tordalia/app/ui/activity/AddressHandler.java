/*
 * Copies activity.address into the case address field whenever any message arrives, whatever the
 * message holds.
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {

    final InsureSOSMapActivity activity;

    AddressHandler(final InsureSOSMapActivity activity) {
        // The no-argument Handler binds to the looper of the thread that builds it, and
        // handleMessage runs there.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        activity.caseAddressEdit.setText(activity.address);
    }
}
