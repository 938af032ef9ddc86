/*
 * Caches one car row's child views, found once when the row is inflated, along with the owning
 * action bar.
 */
package com.tordalia.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CarListViewHolder {

    final OFActionBar actionBar;

    public View itemLayout;

    public ImageView icon;

    public TextView lpnoText;

    CarListViewHolder(OFActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
