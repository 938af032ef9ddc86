/*
 * When run, sets the login activity's backPressedOnce flag back to false.
 */
package com.tordalia.app.ui.activity;

class LoginFlagResetTask implements Runnable {

    final LoginActivity activity;

    LoginFlagResetTask(final LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
