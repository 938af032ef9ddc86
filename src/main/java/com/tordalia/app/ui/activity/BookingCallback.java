/*
 * Date picker callback that writes the chosen date text, unchanged, into the online booking
 * screen's date field.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.datepicker.DateSelectListener;

/**
 * 预约时间回调处理
 */
class BookingCallback implements DateSelectListener {
    final OnlineBooking activity;

    BookingCallback(OnlineBooking activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String dateText) {
        activity.dateText.setText(dateText);
    }
}
