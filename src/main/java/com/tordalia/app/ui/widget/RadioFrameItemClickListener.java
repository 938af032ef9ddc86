/*
 * Item-click handler for a RadioFrame list. Tapping a different row notifies the listener with the
 * position and the frame's title, then unchecks the old row, checks the new one and updates the
 * adapter.
 */
package com.tordalia.app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class RadioFrameItemClickListener implements AdapterView.OnItemClickListener {

    final RadioFrame frame;

    RadioFrameItemClickListener(RadioFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (frame.selectedIndex != position) {
            frame.listener.onSelected(position, frame.title);
            // A negative selectedIndex means no row is checked yet, so there is nothing to
            // uncheck.
            if (frame.selectedIndex >= 0) {
                frame.setItemChecked(frame.adapter, frame.selectedIndex, false);
                frame.adapter.setSelectedIndex(frame.selectedIndex);
            }
            frame.selectedIndex = position;
            frame.setItemChecked(frame.adapter, frame.selectedIndex, true);
            frame.adapter.setSelectedIndex(frame.selectedIndex);
        }
    }

}
