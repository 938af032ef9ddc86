/*
 * View holder for one insurance row: an icon and a name.
 */
package com.tordalia.app.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

class InsureViewHolder {
	final OnlineInsureActivity	activity;
	ImageView	icon;
	TextView	nameText;

	InsureViewHolder(OnlineInsureActivity activity) {
		this.activity = activity;
	}
}
