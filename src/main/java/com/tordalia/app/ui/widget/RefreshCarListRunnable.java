/*
 * Runnable that finds the current car's index, applies it to both the car list and the adapter
 * highlight, then redraws the adapter's rows.
 */
package com.tordalia.app.ui.widget;

class RefreshCarListRunnable implements Runnable {

    final OFActionBar actionBar;

    RefreshCarListRunnable(OFActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void run() {
        int index = actionBar.findCurrentCarIndex();
        actionBar.carList.setCurrentIndex(index);
        actionBar.carAdapter.setSelectedIndex(index);
        actionBar.carAdapter.notifyDataSetChanged();
    }

}
