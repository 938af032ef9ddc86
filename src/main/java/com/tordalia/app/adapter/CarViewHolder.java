/*
 * Caches one car style row's name and price views so CarListAdapter can reuse them.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class CarViewHolder {
    TextView name;
    TextView price;
    TextView priceNote;
    final CarListAdapter adapter;

    CarViewHolder(CarListAdapter adapter) {
        this.adapter = adapter;
    }

}
