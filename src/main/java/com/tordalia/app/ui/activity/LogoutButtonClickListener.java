/*
 * Handles the logout button: calls gotoLogin(true), whereas account deletion passes false, then
 * leaves through onBackPressed.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class LogoutButtonClickListener implements android.view.View.OnClickListener {

    final LogoutActivity activity;

    LogoutButtonClickListener(final LogoutActivity logoutactivity) {
        this.activity = logoutactivity;
    }

    @Override
    public void onClick(final View arg0) {
        activity.gotoLogin(true);
        activity.onBackPressed();
    }
}
