/*
 * Adapter for the style detail screen, a sticky-header list whose rows take one of three layouts
 * chosen by each StyleDetail's type. Type 0 shows a car image with a grid of colour swatches, and
 * the grid's tap and long-press listeners swap the image or show a tip. Type 1 fills nine
 * dimension texts, and every other type shows a key and a value. Headers show the row's title and
 * are grouped by type. Rows are disabled, so only the swatch grid reacts to touch.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StyleDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Package-visible because ColorGridAdapter inflates its cells with it.
     */
    LayoutInflater inflater;

    private ArrayList<StyleDetail> styleItems = new ArrayList<StyleDetail>();
    /**
     * Also read by ColorClickListener when it loads a tapped colour's image.
     */
    DisplayImageOptions imageOptions;

    public StyleDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);

        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.imagedefault).showImageForEmptyUri(R.drawable.imagedefault).cacheInMemory().cacheOnDisc().build();
    }

    @Override
    public View getHeaderView(int index, View view, ViewGroup parent) {
        TextView holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.vehiclestylelistheader, null);
            holder = (TextView) view.findViewById(R.id.headtext);
            view.setTag(holder);
        } else {
            holder = (TextView) view.getTag();
        }
        StyleDetail styleDetail = getStyleItem(index);
        holder.setText(styleDetail.title);
        return view;
    }

    /**
     * The type is the header id, so rows of one type share one header.
     */
    @Override
    public long getHeaderId(int index) {
        StyleDetail styleDetail = getStyleItem(index);
        return styleDetail.type;
    }

    @Override
    public int getCount() {
        return styleItems.size();
    }

    @Override
    public Object getItem(int position) {

        return getStyleItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public StyleDetail getStyleItem(int position) {
        return styleItems.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        StyleDetail styleDetail = getStyleItem(position);

        // Each branch reuses the recycled view only when its root id matches the layout this type
        // needs; otherwise it inflates a fresh one. Types 0 and 1 fill their content only when
        // inflating.
        if (styleDetail.type == 0) {
            if (view == null || (view != null && view.getId() != R.id.vehilcestyledetailitem1)) {
                view = inflater.inflate(R.layout.vehiclestyledetailitem1, null);
                ImageView carImageView = (ImageView) view.findViewById(R.id.imageview);
                GridView gridView = (GridView) view.findViewById(R.id.colorgridview);
                ColorGridAdapter colorGridAdapter = new ColorGridAdapter(this, styleDetail.colors);
                gridView.setAdapter(colorGridAdapter);
                // number of rows of five color cells
                int itemwidth = styleDetail.colors.size() % 5 == 0 ? styleDetail.colors.size() / 5
                        : (styleDetail.colors.size() / 5 + 1);
                // Sets the grid's height to hold every row of swatches. For example, 7 colours
                // give 7 / 5 + 1 = 2 rows and 10 colours give exactly 2, and each row takes one
                // cell width plus the spacing.
                int height = (int) (itemwidth * (MyApplication.appContext.getResources().getDimension(
                        R.dimen.car_color_cell_w) + MyApplication.appContext.getResources().getDimension(
                        R.dimen.car_color_cell_space)));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                gridView.setLayoutParams(lp);

                // Both listeners share the same grid adapter, so a touched position resolves to
                // the same ColorInfo.
                gridView.setOnItemClickListener(new ColorClickListener(this, colorGridAdapter, carImageView));
                gridView.setOnItemLongClickListener(new ColorLongClickListener(this, colorGridAdapter));
                
                // The first colour's image is shown initially, so a type 0 row needs a non-empty
                // colour list; an empty one throws IndexOutOfBoundsException.
                ColorInfo colorInfo = styleDetail.colors.get(0);
                ImageLoader.getInstance().displayImage(colorInfo.imageUrl, carImageView, imageOptions);
                
            }

        } else if (styleDetail.type == 1) {
            if (view == null || (view != null && view.getId() != R.id.vehilcestyledetailitem2)) {
                view = inflater.inflate(R.layout.vehiclestyledetailitem2, null);
                // Requires dimensions to be non-null; each of the nine values is set as given.
                TextView OutSet_Length_txt = (TextView) view.findViewById(R.id.OutSet_Length_txt);
                OutSet_Length_txt.setText(styleDetail.dimensions.length);

                TextView OutSet_Width_txt = (TextView) view.findViewById(R.id.OutSet_Width_txt);
                OutSet_Width_txt.setText(styleDetail.dimensions.width);

                TextView OutSet_Height_txt = (TextView) view.findViewById(R.id.OutSet_Height_txt);
                OutSet_Height_txt.setText(styleDetail.dimensions.height);

                TextView OutSet_FrontTread_txt = (TextView) view.findViewById(R.id.OutSet_FrontTread_txt);
                OutSet_FrontTread_txt.setText(styleDetail.dimensions.frontTread);

                TextView OutSet_BackTread_txt = (TextView) view.findViewById(R.id.OutSet_BackTread_txt);
                OutSet_BackTread_txt.setText(styleDetail.dimensions.backTread);

                TextView OutSet_WheelBase_txt = (TextView) view.findViewById(R.id.OutSet_WheelBase_txt);
                OutSet_WheelBase_txt.setText(styleDetail.dimensions.wheelBase);

                TextView OutSet_NearCorner_txt = (TextView) view.findViewById(R.id.OutSet_NearCorner_txt);
                OutSet_NearCorner_txt.setText(styleDetail.dimensions.nearCorner);

                TextView OutSet_AwayCorner_txt = (TextView) view.findViewById(R.id.OutSet_AwayCorner_txt);
                OutSet_AwayCorner_txt.setText(styleDetail.dimensions.awayCorner);

                TextView OutSet_MinGapFromEarth_txt = (TextView) view.findViewById(R.id.OutSet_MinGapFromEarth_txt);
                OutSet_MinGapFromEarth_txt.setText(styleDetail.dimensions.minGapFromEarth);
            }

        } else {
        	// The key and value row keeps a StyleValueHolder in the tag and rebinds its texts on
        	// every call.
        	StyleValueHolder holder = null;
            if (view == null || (view != null && view.getId() != R.id.vehilcestyledetailitem3)) {
                view = inflater.inflate(R.layout.vehiclestyledetailitem3, null);

                holder = new StyleValueHolder(this);
                holder.keyText = (TextView) view.findViewById(R.id.cell_key_text);
                holder.valueText = (TextView) view.findViewById(R.id.cell_value_text);
                
                view.setTag(holder);
            }
            else
            {
                holder = (StyleValueHolder) view.getTag();
            }
            holder.keyText.setText(styleDetail.key);
            holder.valueText.setText(styleDetail.value);
        }

        return view;
    }

    /**
     * Returns the live list; callers that change it must notify the adapter.
     */
    public ArrayList<StyleDetail> getStyleItems() {
        return styleItems;
    }

    /**
     * Every row reports itself disabled, so the list gives rows no selection or click. Touches
     * inside a row's own colour grid are still handled by that grid.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
