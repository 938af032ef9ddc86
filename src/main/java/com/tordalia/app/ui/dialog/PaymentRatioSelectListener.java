/*
 * Item click handler for a list dialog: passes the picked option to the listener when one is set,
 * and closes the dialog either way.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class PaymentRatioSelectListener implements AdapterView.OnItemClickListener {
    final BaseListDialog dialog;

    PaymentRatioSelectListener(BaseListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            dialog.listener.onItemPicked(dialog.adapter.getOption(position));
        }
        dialog.dismiss();
    }
}
