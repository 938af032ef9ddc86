/*
 * Handles a tap in the picker by storing the tapped entry as the dialog's selection, notifying the
 * listener if one is set, and then dismissing the dialog. The selection is stored before the
 * callback runs, so the listener can already read it from the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class KeyLabelClickListener implements android.widget.AdapterView.OnItemClickListener {
    final KeyLabelPickerDialog owner;

    KeyLabelClickListener(KeyLabelPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyLabel p = owner.adapter.getEntry(position);
        owner.selected = p;
        if (owner.listener != null) {
            owner.listener.onItemPicked(p);
        }
        owner.dismiss();
    }
}
