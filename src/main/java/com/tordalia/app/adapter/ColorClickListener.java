/*
 * Handles a tap on a colour cell by loading that colour's car image into the detail row's image
 * view, using the detail adapter's image options.
 */
package com.tordalia.app.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class ColorClickListener implements AdapterView.OnItemClickListener {
    final StyleDetailAdapter adapter;
    private final ColorGridAdapter colorAdapter;
    private final ImageView image;

    ColorClickListener(StyleDetailAdapter adapter, ColorGridAdapter colorGridAdapter, ImageView carImageView) {
        this.adapter = adapter;
        this.colorAdapter = colorGridAdapter;
        this.image = carImageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the colour list shared with the grid adapter, so it matches the
        // grid's cells.
        ColorInfo colorInfo = colorAdapter.getColorInfo(position);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(colorInfo.imageUrl,
                image, adapter.imageOptions);
    }

}
