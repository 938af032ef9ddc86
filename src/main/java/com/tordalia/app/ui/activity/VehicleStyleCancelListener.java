/*
 * When the image dialog is cancelled, cancels the pending request tagged vehicleProductPic and
 * finishes the image pager activity, so cancelling also leaves the screen.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;

class VehicleStyleCancelListener implements DialogInterface.OnCancelListener
{
    final VehicleStyleImagePagerActivity activity;

    VehicleStyleCancelListener(VehicleStyleImagePagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.cancelRequest("vehicleProductPic");
        activity.finish();
    }
}
