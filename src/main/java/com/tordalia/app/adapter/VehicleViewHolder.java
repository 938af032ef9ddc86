/*
 * Caches a vehicle row's title, name and state views for reuse.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class VehicleViewHolder {
	final VehicleAdapter adapter;

	VehicleViewHolder(VehicleAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;

	TextView nameView;

	TextView stateView;

}
