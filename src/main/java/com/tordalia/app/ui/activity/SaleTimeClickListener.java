/*
 * Click handler that opens the sales edit screen's date picker with a SaleTimeCallback bound to
 * this listener.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * 销售时间
 */
class SaleTimeClickListener implements View.OnClickListener {
    final MyVehicleSalesEdit activity;

    SaleTimeClickListener(MyVehicleSalesEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.picker.showPicker(new SaleTimeCallback(this));
    }
}
