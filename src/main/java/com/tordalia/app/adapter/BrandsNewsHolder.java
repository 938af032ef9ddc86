/*
 * A package-private holder of one row's views that also keeps the adapter that made it. It has no
 * behaviour of its own.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one news row.
 */
class BrandsNewsHolder {
	final BrandsNewsAdapter owner;
	ImageView carPic;
	TextView title, date, releaser;

	BrandsNewsHolder(BrandsNewsAdapter owner) {
		this.owner = owner;
	}
}
