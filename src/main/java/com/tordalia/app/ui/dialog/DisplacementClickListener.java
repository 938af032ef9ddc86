/*
 * Handles taps in the displacement picker. It reads the tapped string through the adapter and
 * passes it to the listener when one is set. It always dismisses the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class DisplacementClickListener implements AdapterView.OnItemClickListener {
    final DisplacementPickerDialog dialog;

    DisplacementClickListener(DisplacementPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> lv, View item, int position, long id) {
        String option = dialog.adapter.getItemText(position);
        if (dialog.listener != null) {
            dialog.listener.onValueSelected(option);
        }
        dialog.dismiss();
    }
}
