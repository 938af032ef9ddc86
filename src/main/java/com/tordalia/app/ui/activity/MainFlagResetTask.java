/*
 * When run, sets the main activity's backPressedOnce flag back to false.
 */
package com.tordalia.app.ui.activity;

class MainFlagResetTask implements Runnable {

    final MainActivity activity;

    MainFlagResetTask(final MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
