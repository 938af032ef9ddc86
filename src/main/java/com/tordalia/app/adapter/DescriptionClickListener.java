/*
 * Click handler for a condition row's info button; it opens the description for that row.
 */
package com.tordalia.app.adapter;

import android.view.View;

class DescriptionClickListener implements View.OnClickListener {
	private final int position;
	final RealConditionAdapter adapter;

	DescriptionClickListener(final RealConditionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// The button shows only on rows after the first, so row 1 maps to description index 0.
		adapter.showDescription(position - 1);
	}
}
