/*
 * Click handler that shows the violation query screen's cityPicker; the activity must have created
 * that picker beforehand.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * 显示选择弹窗
 */
class PeccQueryShowDialogClickListener implements View.OnClickListener {
    final PeccQueryActivity activity;

    PeccQueryShowDialogClickListener(PeccQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityPicker.show();
    }
}
