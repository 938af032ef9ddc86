/*
 * Looks up the place name for one point, stores it in activity.address and signals
 * activity.handler. The constructor's longitude and latitude are passed to the geocoder in that
 * order.
 */
package com.tordalia.app.ui.activity;

import android.location.Address;
import android.os.Message;

import com.amap.api.search.core.AMapException;

import java.util.List;

class ReverseGeocodeTask implements Runnable {

    final InsureSOSMapActivity activity;
    private final double longitude;
    private final double latitude;

    ReverseGeocodeTask(final InsureSOSMapActivity activity, final double longitude, final double latitude) {
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void run() {
        try {
            List list = activity.geocoder.getFromLocation(longitude, latitude, 3, 3, 3,
                    500);
            // With no result, address stays unchanged and no message is sent.
            if (list.isEmpty()) {
                return;
            }
            // The first element is itself treated as a list of Address objects.
            list = (List) list.get(0);
            if (list != null && list.size() > 0) {
                final Address localeAddress = (Address) list.get(0);
                // Example: parts "A", "B" and "C" give "ABC"; a null part shows up as the text
                // "null".
                activity.address = String.valueOf(localeAddress.getAdminArea())
                        + localeAddress.getSubLocality()
                        + localeAddress.getFeatureName();
                activity.handler.sendMessage(Message.obtain(activity.handler, 2000));

            }
        } catch (final AMapException e) {
            // The exception is printed and swallowed, so address stays unchanged and no message is
            // sent.
            e.printStackTrace();
        }

    }

}
