package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CarSelectInfo;
import com.tordalia.app.ui.dialog.StoreSelectListener;

/**
 * 选择车辆回调监听器
 */
class CarSelectListener implements StoreSelectListener {
    final OnlineBooking activity;

    CarSelectListener(OnlineBooking activity) {
        this.activity = activity;
    }

    /**
     * Keeps the picked id for later use and shows the name; the two are set together so they stay
     * in step.
     */
    @Override
    public void onStoreSelected(CarSelectInfo carSelectInfo) {
        activity.authId = carSelectInfo.storeId;
        activity.authNameView.setText(carSelectInfo.storeName);
    }
}
