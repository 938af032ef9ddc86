/*
 * Closes the popup on a click on its background, unless the intercept listener's onBackPress
 * returns true.
 */
package com.tordalia.client.ui.filter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FilterPopup popup;

    DismissClickListener(FilterPopup filterPopup) {
        popup = filterPopup;
    }

    @Override
    public void onClick(View v) {
        if (popup.interceptListener == null || !popup.interceptListener.onBackPress()) {
            popup.popupWindow.dismiss();
        }
    }
}
