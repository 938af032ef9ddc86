/*
 * Caches one series row's image, name and price views so SeriesAdapter can rebind a recycled row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SeriesViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    final SeriesAdapter adapter;

    SeriesViewHolder(SeriesAdapter adapter) {
        this.adapter = adapter;
    }

}
