/*
 * Receives the StoreInfo tapped in the store dialog.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.info.StoreInfo;

public interface StoreSelectListener {
    void onStoreSelected(StoreInfo product);
}
