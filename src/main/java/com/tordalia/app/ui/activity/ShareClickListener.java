/*
 * Shares the location helper's shareContent through StringUtils.shareContent, titled with the
 * share string and with null as the third argument.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.StringUtils;

class ShareClickListener implements android.view.View.OnClickListener {

    final HomePageActivity activity;

    ShareClickListener(final HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        StringUtils.shareContent(activity, activity.getString(R.string.share), null, MyApplication.getLocationHelper().shareContent);
    }

}
