/*
 * Handles taps in the brand dialog's list. It looks up the brand at the tapped position through
 * the dialog's adapter and passes it to the listener when one is set. It always dismisses the
 * dialog afterwards.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.BrandBean;

class BrandClickListener implements AdapterView.OnItemClickListener {
    final BrandSelectDialog brandDialog;

    BrandClickListener(BrandSelectDialog brandDialog) {
        this.brandDialog = brandDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> lv, View item, int position, long id) {
        BrandBean.Brand matchedBrand = brandDialog.adapter.getBrand(position);
        if (brandDialog.listener != null) {
            brandDialog.listener.onBrandSelected(matchedBrand);
        }
        brandDialog.dismiss();
    }
}
