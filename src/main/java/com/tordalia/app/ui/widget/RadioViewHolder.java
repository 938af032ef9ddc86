/*
 * Caches a radio row's image and text views, stored as the row's tag.
 */
package com.tordalia.app.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

class RadioViewHolder {

    public ImageView icon;

    public TextView text;
}
