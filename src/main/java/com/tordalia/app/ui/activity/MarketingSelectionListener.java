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
        // The list is cleared before the chosen store's items load, passing an empty second argument.
        activity.resetList();
        activity.loadList(selectInfo.storeId, "");
    }
}
