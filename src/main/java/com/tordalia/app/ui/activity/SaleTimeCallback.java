/*
 * Date callback for the vehicle sales edit screen: rejects a date after the activity's saleDate
 * with a toast, and otherwise shows the date and stores it as saleTime in salesJson.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

import org.json.JSONException;

class SaleTimeCallback implements DateSelectListener {
    final SaleTimeClickListener listener;

    SaleTimeCallback(SaleTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String dateText) {
        if (DateUtils.isDateAfterByType(dateText, listener.activity.saleDate, 0)) {
            Toast.makeText(listener.activity, "车辆购买时间应该早于当前时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        listener.activity.saleTimeView.setText(dateText);
        try {
            // With a fixed key and a String value, put does not throw here; the catch is there for
            // the checked exception.
            listener.activity.salesJson.put("saleTime", dateText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
