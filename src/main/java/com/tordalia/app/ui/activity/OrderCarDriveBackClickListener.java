/*
 * Click handler that asks the test-drive booking screen to show its date and time picker.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * 选择时间按钮
 */
class OrderCarDriveBackClickListener implements View.OnClickListener {

    final OrderCarDriveActivity activity;

    OrderCarDriveBackClickListener(OrderCarDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDateTimePicker();
    }
}
