/*
 * Plain value holder for one detection row: icon resource, code and description, plus the owning
 * activity.
 */
package com.tordalia.app.ui.activity;

class DetectionItem {
    String code;
    int iconResId;
    String description;

    public DetectionItem(final DetectionActivity activity, final int iconResId , final String code , final String description) {
        this.activity = activity;
        this.iconResId = iconResId;
        this.code = code;
        this.description = description;
    }

final DetectionActivity activity;
}
