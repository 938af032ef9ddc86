/*
 * Click handler that closes the confirm dialog it was given and has no other effect on the query
 * screen.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 关闭弹窗
 */
class PeccQueryDismissClickListener implements View.OnClickListener {
    final PeccQueryActivity activity;
    private final ConfirmDialog dialog;

    PeccQueryDismissClickListener(PeccQueryActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
