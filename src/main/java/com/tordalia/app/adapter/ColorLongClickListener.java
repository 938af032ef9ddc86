/*
 * Shows a colour's tip text in a toast next to the long-pressed swatch.
 */
package com.tordalia.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.widget.ViewToastHelper;

class ColorLongClickListener implements AdapterView.OnItemLongClickListener {
    final StyleDetailAdapter adapter;
    private final ColorGridAdapter colorAdapter;

    ColorLongClickListener(StyleDetailAdapter adapter, ColorGridAdapter colorGridAdapter) {
        this.adapter = adapter;
        this.colorAdapter = colorGridAdapter;

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ColorInfo colorInfo = colorAdapter.getColorInfo(position);
        ViewToastHelper.showToastNearView(view, colorInfo.tip);
        return true;
    }

}
