/*
 * Caches one driver row's views so getView skips findViewById when a row is recycled.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DriverViewHolder {
	final DriverAdapter adapter;

	DriverViewHolder(DriverAdapter adapter) {
		this.adapter = adapter;
	}

	TextView numView;
	TextView nameView;
	TextView descView;

	TextView addressView;
	TextView priceView;
	TextView teleView;

	ImageView picView;

}
