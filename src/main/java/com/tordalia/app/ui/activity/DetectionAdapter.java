/*
 * Fills detection result rows, each showing a DetectionItem's icon, code and description. The view
 * holder is bound once when a row is inflated and kept in its tag, so recycled rows are only
 * refilled.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.apai.xfinder4personal.zryf.R;

public class DetectionAdapter extends ArrayAdapter<Object> {

    final DetectionActivity activity;

    public DetectionAdapter(final DetectionActivity activity,
            final Context context) {
        // A resource id of 0 is passed because getView inflates its own layout and never uses the
        // adapter's default one.
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewgroup) {
        final Object obj = getItem(i);

        final DetectionViewHolder detectionviewholder;
        if (null == view) {
            final LayoutInflater layoutinflater = LayoutInflater.from(getContext());
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it.
            view = layoutinflater.inflate(R.layout.detection_row_item, viewgroup,
                    false);
            detectionviewholder = new DetectionViewHolder();
            (detectionviewholder).bind(view);
            view.setTag(detectionviewholder);
        } else {
            detectionviewholder = (DetectionViewHolder) view.getTag();
        }
        // Every item must be a DetectionItem even though the adapter holds Object; any other type
        // throws ClassCastException here.
        DetectionItem item = (DetectionItem) obj;
        detectionviewholder.icon.setBackgroundResource(item.iconResId);
        detectionviewholder.codeView.setText(item.code);
        detectionviewholder.descView.setText(item.description);
        return view;
    }
}
