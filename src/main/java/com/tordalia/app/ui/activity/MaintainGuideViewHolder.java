/*
 * Keeps a guide row's name TextView together with the owning activity.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class MaintainGuideViewHolder {
	final MaintainGuideActvity activity;
	TextView nameView;

    MaintainGuideViewHolder(MaintainGuideActvity maintainGuideActvity) {
        activity = maintainGuideActvity;
    }
}
