/*
 * Item click handler for the POI list: takes the id of the adapter's entry at the clicked position
 * and opens the car rental screen with that id as the poiId extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class PoiSearchItemClickListener implements AdapterView.OnItemClickListener {
    final PoiSearchListActivity activity;

    PoiSearchItemClickListener(PoiSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入租车界面
        String poiId = activity.poiAdapter.getPois().get(position).id;
        Intent intent = new Intent(activity, RentCarActivity.class);
        intent.putExtra("poiId", poiId);
        activity.startActivity(intent);
    }
}
