/*
 * Map button handler for one violation row: saves the row's place on the results activity, then
 * requests the car's position at the violation time, parsed as PositionBean.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.bean.PositionBean;
import com.tordalia.app.net.PackagePostData;

/**
 * 获取违章时车辆的位置信息
 */
class PeccResultPositionClickListener implements View.OnClickListener {
    final PeccResultsAdapter adapter;
    private final PeccRecord item;

    PeccResultPositionClickListener(PeccResultsAdapter adapter, PeccRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.location = item.place;
        adapter.activity.requestNetWithKey("", "getPosition");
        // Relies on carObjId, which the adapter checks is non-null before it attaches this
        // listener.
        adapter.activity.requestNet("getPosition", PackagePostData.getPosition(adapter.activity.carObjId, item.time),
                PositionBean.class);
    }
}
