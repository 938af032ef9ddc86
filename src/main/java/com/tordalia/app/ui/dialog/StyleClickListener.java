/*
 * Passes the tapped DisplacementItem to the style dialog's listener when one is set, then
 * dismisses the dialog. The loading footer is unselectable, so only real rows ever reach this
 * handler.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class StyleClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VehicleStyleDialog owner;

    StyleClickListener(VehicleStyleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DisplacementItem p = owner.adapter.getOption(position);
        if (owner.listener != null) {
            owner.listener.onOptionSelected(p);
        }
        owner.dismiss();
    }
}
