/*
 * Receives the product list reply for ProductSelectDialog. With result 0, it rebuilds
 * owner.products from the reply, removes the loading footer and refreshes the adapter. A nonzero
 * result or a network failure shows a toast and dismisses the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.widget.Toast;

import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.bean.VehicleProductInfoV2Bean.SeriesInfo;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

class ProductLoadHandler extends OFNetHandler {
    final ProductSelectDialog owner;

    ProductLoadHandler(ProductSelectDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(OFNetMessage message) {
        Toast.makeText(owner.context, message.errors, Toast.LENGTH_SHORT).show();
        owner.dismiss();
    }

    @Override
    public void onSuccess(OFNetMessage message) {
        if (message.responsebean.result == 0) {
            // Cleared before refilling, so a repeated reply replaces the list rather than
            // appending to it.
            owner.products.clear();
            VehicleProductInfoV2Bean bean = (VehicleProductInfoV2Bean) message.responsebean;
            for (SeriesInfo s : bean.detail.productList) {
                ProductInfo p = new ProductInfo(owner);
                p.productId = s.id;
                p.productName = s.name;
                // The displacement list is copied as it arrives, with no formatting.
                p.displacement = s.displacementList;
                owner.products.add(p);
            }
            // The footer is removed only on success. On the failure paths the dialog is dismissed
            // instead.
            owner.listView.removeFooterView(owner.footView);
            owner.adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(owner.context, message.responsebean.resultNote, Toast.LENGTH_SHORT)
                    .show();
            owner.dismiss();
        }
    }
}
