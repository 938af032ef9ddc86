/*
 * Caches a condition row's three text cells and info button; it is kept as the row view's tag.
 */
package com.tordalia.app.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class RealConditionViewHolder {
	final RealConditionAdapter adapter;
	TextView leftText;
	TextView centerText;
	TextView rightText;

	ImageButton rightButton;

	RealConditionViewHolder(final RealConditionAdapter adapter) {
		this.adapter = adapter;
	}
}
