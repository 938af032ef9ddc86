package com.tordalia.app.ui.activity;

import com.tordalia.app.info.StoreInfo;
import com.tordalia.app.ui.dialog.StoreSelectListener;

/**
 * Reacts to a store picked in the shop dialog on the marketing screen.
 */
class MarketingSelectionListener implements StoreSelectListener {
    final MarketingActivity activity;

    MarketingSelectionListener(MarketingActivity marketingActivity) {
        activity = marketingActivity;
    }

    @Override
    public void onStoreSelected(StoreInfo selectInfo) {
        // The dialog is hidden before stores for the chosen storeId load, passing an empty second
        // argument.
        activity.hideShopDialog();
        activity.loadStores(selectInfo.storeId, "");
    }
}
