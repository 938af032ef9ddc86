package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the name, icon and count views of one exam row, looked up once per inflated view.
 */
class ExamListHolder {
	final ExamListAdapter owner;

	TextView name;
	ImageView icon;
	TextView count;

	ExamListHolder(final ExamListAdapter owner) {
		this.owner = owner;
	}
}
