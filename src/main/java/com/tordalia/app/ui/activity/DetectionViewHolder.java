/*
 * Holds the icon, code and description views of one detection row; bind() must run on the inflated
 * row first, as the fields stay null until then.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

class DetectionViewHolder {
    public TextView codeView, descView;
    public ImageView icon;

    public DetectionViewHolder() {
    }
    public void bind(final View view) {
        icon = (ImageView) view.findViewById(R.id.trouble_icon);
        codeView = (TextView) view.findViewById(R.id.trouble_code);
        descView = (TextView) view.findViewById(R.id.trouble_desc);
    }

}
