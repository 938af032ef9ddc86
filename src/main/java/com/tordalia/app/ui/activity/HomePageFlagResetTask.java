package com.tordalia.app.ui.activity;

/**
 * When run, sets the home page's exitPending flag back to false.
 */
class HomePageFlagResetTask implements Runnable {

    final HomePageActivity activity;

    HomePageFlagResetTask(final HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }

}
