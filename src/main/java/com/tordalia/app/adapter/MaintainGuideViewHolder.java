/*
 * Caches a guide row's count, text and content layout so recycled rows skip findViewById.
 */
package com.tordalia.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class MaintainGuideViewHolder {
	final MaintainGuideAdapter adapter;

	MaintainGuideViewHolder(MaintainGuideAdapter adapter) {
		this.adapter = adapter;
	}

	TextView countView;
	TextView itemView;
	LinearLayout contentLayout;

}
