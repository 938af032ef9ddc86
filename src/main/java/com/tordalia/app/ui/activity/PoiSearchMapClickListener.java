/*
 * Click handler that closes the POI list and opens the map screen, passing on the list's results,
 * title, coordinates and type as extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class PoiSearchMapClickListener implements View.OnClickListener {
    final PoiSearchListActivity activity;

    PoiSearchMapClickListener(PoiSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回地图界面
        activity.finish();
        // finish only marks the list for closing; the code after it still runs and starts the map
        // screen.
        Intent intent = new Intent(activity, PoiSearchMapActivity.class);
        intent.putExtra("results", activity.results);
        intent.putExtra("title", activity.title);
        intent.putExtra("longitudeString", activity.longitude);
        intent.putExtra("latitudeString", activity.latitude);
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
