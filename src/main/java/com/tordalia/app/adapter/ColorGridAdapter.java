/*
 * Feeds a grid of colour swatches, one cell per ColorInfo, with each cell painted in that colour's
 * value as its background.
 */
package com.tordalia.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.apai.xfinder4personal.zryf.R;

import java.util.ArrayList;

class ColorGridAdapter extends BaseAdapter {
    private ArrayList<ColorInfo> colors = new ArrayList<ColorInfo>();
    final StyleDetailAdapter adapter;

    /**
     * Keeps the caller's list reference in place of the empty default, so later changes to that
     * list show up here.
     */
    public ColorGridAdapter(StyleDetailAdapter styleDetailAdapter, ArrayList colorList) {
        super();
        adapter = styleDetailAdapter;
        colors = colorList;
    }

    public ColorInfo getColorInfo(int index)
    {
        return colors.get(index);
    }
    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {

        return getColorInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView colorImage = null;
        if (view == null) {
                // Inflates through the owning detail adapter's inflater and tags the view with its
                // ImageView for reuse.
                view = adapter.inflater.inflate(R.layout.vehiclestyledetailitem1grid, null);
                colorImage = (ImageView) view.findViewById(R.id.coloritem);
                view.setTag(colorImage);

            } else {
                colorImage = (ImageView) view.getTag();
            }

            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything else, so each colorValue must be in such a form.
            colorImage.setBackgroundColor(Color.parseColor(getColorInfo(position).colorValue));
        return view;
    }

}
