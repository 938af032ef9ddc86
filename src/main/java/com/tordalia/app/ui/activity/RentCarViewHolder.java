/*
 * Caches one rent-car row's image and text views, so getView can rebind a recycled row without
 * looking them up again.
 */
package com.tordalia.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class RentCarViewHolder {
	ImageView image;
	TextView seriesNameView, priceView, colorView, outputView, shopAddressView;
	final RentCarActivity activity;

	RentCarViewHolder(RentCarActivity activity) {
		super();
		this.activity = activity;
	}
}
