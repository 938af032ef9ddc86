/*
 * View holder for one repair row: an icon and a name.
 */
package com.tordalia.app.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

class RepairViewHolder {
	final RepairActivity	activity;
	ImageView	icon;
	TextView	name;

	RepairViewHolder(RepairActivity activity) {
		this.activity = activity;
	}
}
