/*
 * Tapping a year row records it as selected in yearAdapter and asks the list to redraw, so the
 * highlight moves to that row.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class HorizontalItemClickListener implements AdapterView.OnItemClickListener {

    final HorizontalListViewDemo activity;

    HorizontalItemClickListener(final HorizontalListViewDemo demo) {
        activity = demo;
    }

    public void onItemClick(final AdapterView<?> adapterview, final View view, final int i, final long l) {
        activity.yearAdapter.setSelectedPosition(i);
        activity.yearAdapter.notifyDataSetChanged();
    }
}
