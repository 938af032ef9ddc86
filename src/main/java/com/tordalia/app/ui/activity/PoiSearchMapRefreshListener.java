/*
 * Click handler on the POI map screen that opens the list view of the results through
 * openListActivity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PoiSearchMapRefreshListener implements View.OnClickListener {
    final PoiSearchMapActivity activity;

    PoiSearchMapRefreshListener(PoiSearchMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示列表信息
        activity.openListActivity();
    }
}
