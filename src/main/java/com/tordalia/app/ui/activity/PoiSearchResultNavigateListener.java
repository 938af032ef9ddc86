/*
 * Click handler that parses the stored latitude and longitude strings and asks for navigation to
 * that point.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PoiSearchResultNavigateListener implements View.OnClickListener {
    final PoiSearchResultMapActivity activity;

    PoiSearchResultNavigateListener(PoiSearchResultMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A coordinate string that is not a number makes Double.valueOf throw.
        activity.confirmBaiduNavigation(Double.valueOf(activity.latitudeString), Double.valueOf(activity.longitudeString));
    }
}
