package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the plate, status badge, status text, color and photo views of one search result row.
 */
class VehicleSearchHolder {
	final VehicleSearchAdapter owner;

	TextView plate;
	TextView statusBadge;
	TextView statusText;
	TextView color;
	ImageView photo;

	VehicleSearchHolder(final VehicleSearchAdapter owner) {
		this.owner = owner;
	}
}
