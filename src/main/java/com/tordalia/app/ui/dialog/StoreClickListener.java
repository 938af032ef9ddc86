/*
 * Passes the tapped StoreInfo to the dialog's listener when one is set, then dismisses the dialog
 * either way.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.info.StoreInfo;

import android.view.View;
import android.widget.AdapterView;

class StoreClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CityStoreDialog owner;

    StoreClickListener(CityStoreDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreInfo p = owner.adapter.getStore(position);
        if (owner.listener != null) {
            owner.listener.onStoreSelected(p);
        }
        owner.dismiss();
    }
}
