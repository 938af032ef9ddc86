/*
 * Keeps one vehicle row's icon view and plate text view, found once when the row is inflated,
 * together with the adapter that made the row.
 */
package com.tordalia.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VehicleListHolder {
    final VehicleListAdapter adapter;
    ImageView icon; //车辆图标
    TextView plateText; //车牌号
   
   
    VehicleListHolder(VehicleListAdapter adapter) {
        this.adapter = adapter;
    }
}
