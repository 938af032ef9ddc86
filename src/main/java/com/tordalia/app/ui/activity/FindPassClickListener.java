/*
 * Starts FindPassActivity from the login screen, with no extras passed and no result requested.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class FindPassClickListener implements android.view.View.OnClickListener {

    final LoginActivity activity;

    FindPassClickListener(final LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(activity, FindPassActivity.class);
        activity.startActivity(intent);
    }
}
