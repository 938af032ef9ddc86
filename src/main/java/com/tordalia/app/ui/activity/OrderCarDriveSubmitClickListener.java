/*
 * Click handler for the submit button that passes the click on to the booking screen's
 * confirmOrder step.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * 点击提交预约
 */
class OrderCarDriveSubmitClickListener implements View.OnClickListener {
    final OrderCarDriveActivity activity;

    OrderCarDriveSubmitClickListener(OrderCarDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmOrder();
    }
}
