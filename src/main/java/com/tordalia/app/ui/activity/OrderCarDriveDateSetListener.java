/*
 * Stores the picked year, month and day on the booking activity, then opens the time dialog, whose
 * handler combines them with the hour and minute.
 */
package com.tordalia.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

/**
 * 设置日期监听器
 */
class OrderCarDriveDateSetListener implements DatePickerDialog.OnDateSetListener {
    final OrderCarDriveActivity activity;
    private final TimePickerDialog timeDialog;

    OrderCarDriveDateSetListener(OrderCarDriveActivity activity, TimePickerDialog timeDialog) {
        this.activity = activity;
        this.timeDialog = timeDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.selectedYear = year;
        // Zero-based as DatePicker reports it, so January arrives as 0.
        activity.selectedMonth = month;
        activity.selectedDay = day;
        timeDialog.show(); // 设定日期后选择时间
    }
}
