/*
 * Caches the views of one POI row so getView can refill them without repeated lookups; it is kept
 * as the row view's tag.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {
	final PoiSearchAdapter adapter;
	ImageView picImage;
	ImageView detailIcon;
	TextView numText;
	TextView nameText;
	TextView distanceText;
	TextView addressText;
	TextView teleText;
	TextView mapButton;
	TextView telButton;

	PoiViewHolder(final PoiSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
