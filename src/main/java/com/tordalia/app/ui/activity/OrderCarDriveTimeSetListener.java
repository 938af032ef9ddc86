/*
 * Second step of the booking time choice: formats the date saved by the date listener, together
 * with the picked hour and minute, into the screen's time text.
 */
package com.tordalia.app.ui.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.tordalia.app.util.DateUtils;

/**
 * 设置时间监听器
 */
class OrderCarDriveTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final OrderCarDriveActivity activity;

    OrderCarDriveTimeSetListener(OrderCarDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // 设置显示时间
        activity.timeText.setText(DateUtils.formatDateTime(activity.selectedYear, activity.selectedMonth, activity.selectedDay, hour, minute));
    }
}
