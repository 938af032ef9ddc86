/*
 * A frame that inflates frame_layout and shows string items in a grid backed by a RadioAdapter;
 * grid clicks go to a listener built with this frame. setItems loads the items with the unchecked
 * drawable, selects index 0 and reports it to the stored listener. setItemChecked switches one
 * item's image between the checked and unchecked drawables.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;

import java.util.HashMap;

public class RadioFrame extends LinearLayout {

    String items[];
    String title;
    private MyGridView gridView;
    /**
     * -1 until setItems runs, which resets it to 0.
     */
    int selectedIndex = -1;
    RadioAdapter adapter;
    OnRadioSelectedListener listener;

    public RadioFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.frame_layout, null);
        gridView = (MyGridView) view.findViewById(R.id.gridview);
        adapter = new RadioAdapter(context);
        gridView.setOnItemClickListener(new RadioFrameItemClickListener(this));
        addView(view);
    }

    // 更新选择状态
    public void setItemChecked(RadioAdapter adapter, int index, boolean flag) {
        // Expects the adapter's items to be string-keyed HashMaps, and changes the item's
        // itemRadioImg entry in place.
        HashMap<String, Object> map = (HashMap<String, Object>) adapter.getItem(index);
        if (flag) {
            map.put("itemRadioImg", R.drawable.onbooking_checked);
        } else {
            map.put("itemRadioImg", R.drawable.onbooking_nochecked);
        }
        // Passes this frame's selectedIndex to the adapter, not the index argument.
        adapter.setSelectedIndex(selectedIndex);
    }

    public void setListener(OnRadioSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(String[] items, int numColumns, String title) {
        this.title = title;
        // setListener has to be called first, because the listener is called right away with index
        // 0 and the title, before the items are loaded.
        selectedIndex = 0;
        listener.onSelected(selectedIndex, title);

        this.items = new String[0];
        this.items = items;
        adapter.setItems(R.drawable.onbooking_nochecked, this.items);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(numColumns);

        adapter.setSelectedIndex(selectedIndex);
    }
}
