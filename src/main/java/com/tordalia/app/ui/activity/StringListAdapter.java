/*
 * Shows a string array as rows and paints the row at selectedPosition blue; the starting value of
 * -1 means no row is highlighted.
 */
package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

public class StringListAdapter extends BaseAdapter {

    final HorizontalListViewDemo activity;
    public int selectedPosition;
    String[] items;

    public StringListAdapter(final HorizontalListViewDemo demo, final String[] items) {
        super();
        selectedPosition = -1;
        activity = demo;
        this.items = items;
    }

    public void setSelectedPosition(final int i) {
        selectedPosition = i;
    }

    public int getCount() {
        return items.length;
    }

    /**
     * Rows expose no item or id: getItem always returns null and getItemId always returns 0.
     */
    public Object getItem(final int i) {
        return null;
    }

    public long getItemId(final int i) {
        return 0L;
    }

    public View getView(final int i, View view, final ViewGroup viewgroup) {
        // A new row is inflated on every call, and the recycled view is ignored.
        view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.listitem, null);
        final TextView textview = (TextView) view.findViewById(R.id.title);
        textview.setText(items[i]);
        // Example: with selectedPosition 2, the third row gets holo_blue_light and every other row
        // is transparent.
        if (i == selectedPosition) {
            textview.setBackgroundResource(android.R.color.holo_blue_light);
        } else {
            textview.setBackgroundResource(android.R.color.transparent);
        }
        return view;
    }
}
