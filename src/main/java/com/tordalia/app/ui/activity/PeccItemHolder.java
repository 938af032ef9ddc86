/*
 * View holder that caches one violation row's text views and map button, so getView does not have
 * to look them up again when the row is recycled.
 */
package com.tordalia.app.ui.activity;

import android.widget.Button;
import android.widget.TextView;

/* 车辆违章ViewHolder
 *
 */
class PeccItemHolder {
    final PeccResultsActivity activity;
    TextView timeView;
    TextView wshView;
    TextView placeView;
    TextView actionView;
    Button mapButton;

    PeccItemHolder(PeccResultsActivity activity) {
        this.activity = activity;
    }
}
