/*
 * Opens registration from the login screen for a result; the result returns to LoginActivity's
 * onActivityResult with request code 100.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements android.view.View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(final LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
