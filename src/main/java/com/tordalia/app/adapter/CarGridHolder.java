/*
 * Holds the view references for two cells of one row: fields ending in 1 belong to the first cell
 * and fields ending in 2 to the second. It also keeps its owning adapter.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one row of two used-car cells.
 */
class CarGridHolder {
	final CarGridAdapter owner;
	RelativeLayout layout1, layout2;
	ImageView image1, image2;
	TextView title1, price1, date1, age1, distanceRun1, title2, price2, date2, age2, distanceRun2;

	CarGridHolder(CarGridAdapter owner) {
		this.owner = owner;
	}
}
