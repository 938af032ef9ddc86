/*
 * Passes the tapped product to the dialog's listener when one is set, then dismisses the dialog in
 * every case. The list position maps directly to a products index because the dialog adds no
 * header views.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class ProductClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ProductSelectDialog owner;

    ProductClickListener(ProductSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductInfo p = owner.adapter.getProduct(position);
        if (owner.listener != null) {
            owner.listener.onProductSelected(p);
        }
        owner.dismiss();
    }
}
