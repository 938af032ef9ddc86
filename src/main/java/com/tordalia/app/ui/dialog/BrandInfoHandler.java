/*
 * Network callback for the brand list request. On success with result 0 it replaces the dialog's
 * brands with the response list, removes the footer view and refreshes the adapter. Any other
 * result, or a failure, closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.widget.Toast;

import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.BrandBean.Brand;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.util.ArrayList;

class BrandInfoHandler extends OFNetHandler {
    final BrandSelectDialog brandDialog;

    BrandInfoHandler(BrandSelectDialog brandDialog) {
        this.brandDialog = brandDialog;
    }

    @Override
    public void onFailure(OFNetMessage response) {
        brandDialog.footView.showFinish(response.errors);
        brandDialog.dismiss();
        super.onFailure(response);
    }

    @Override
    public void onSuccess(OFNetMessage response) {
        // The cast comes before result is checked, so on success the response bean must be a
        // BrandBean.
        BrandBean result = (BrandBean) response.responsebean;
        if (result.result == 0) {
            ArrayList<Brand> dataList = result.detail.brandList;
            // Clearing first makes a repeated response replace the entries rather than duplicate
            // them.
            brandDialog.brands.clear();
            for (Brand record : dataList) {
                brandDialog.brands.add(record);
            }

            brandDialog.listView.removeFooterView(brandDialog.footView);

            brandDialog.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(brandDialog.context, response.responsebean.resultNote, Toast.LENGTH_SHORT)
                    .show();
            brandDialog.dismiss();
        }
        super.onSuccess(response);
    }

}
