/*
 * Item click listener that forwards each list tap, with the same parent, view, position and id, to
 * the activity's onListItemClick.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PathListItemClickListener implements AdapterView.OnItemClickListener {

	final AbstractPathLikeListActivity activity;

	PathListItemClickListener(AbstractPathLikeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onListItemClick(parent, view, position, id);
	}
}
