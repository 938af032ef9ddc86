/*
 * Click handler that shares the selected store's shareText through StringUtils.shareContent,
 * passing null for the two middle arguments.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.util.StringUtils;

class ShareOrderClickListener implements View.OnClickListener {
    final OrderCarDriveActivity activity;

    ShareOrderClickListener(OrderCarDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtils.shareContent(activity, null, null, activity.store.shareText);
    }
}
