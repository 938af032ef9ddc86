/*
 * Confirm button handler for the test-drive booking dialog. It closes the dialog, registers a
 * request key, and then posts the name, phone and time shown on the booking screen together with
 * the store id and product id.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 预约确认监听器
 */
class BookTestDriveConfirmListener implements View.OnClickListener {
    final OrderCarDriveActivity activity;
    private final ConfirmDialog dialog;

    BookTestDriveConfirmListener(OrderCarDriveActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 提交预约信息，取消弹窗提示
        dialog.dismiss();
        // Called with the same key as the request that follows.
        activity.requestNetWithKey("", "addBookTestdrive");
        String itemName = activity.nameEdit.getText().toString();
        String itemPhone = activity.phoneEdit.getText().toString();
        String time = activity.timeText.getText().toString(); // 预约时间
        // No response type is passed for this request.
        activity.requestNet("addBookTestdrive", PackagePostData.addBookTestdrive(activity.store.storeId, itemName, itemPhone, time,
                activity.productId), null);
    }
}
