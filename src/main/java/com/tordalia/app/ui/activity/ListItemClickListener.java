/*
 * Tapping a price row records it as selected in priceAdapter and asks the list to redraw, moving
 * the highlight there.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final HorizontalListViewDemo activity;

    ListItemClickListener(final HorizontalListViewDemo demo) {
        activity = demo;
    }

    public void onItemClick(final AdapterView<?> adapterview, final View view, final int i, final long l) {
        activity.priceAdapter.setSelectedPosition(i);
        activity.priceAdapter.notifyDataSetChanged();
    }
}
