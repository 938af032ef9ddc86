/*
 * Confirm-button handler for the splash dialog: it closes the dialog, stores the system
 * configuration from the server result, and then starts the update download with the same result.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.ResultJson;
import com.tordalia.oxygen.widget.ConfirmDialog;

class SplashConfirmClickListener implements View.OnClickListener
{
    private final ConfirmDialog dialog;
    private final ResultJson result;

    final SplashActivity activity;

    SplashConfirmClickListener(SplashActivity activity, ConfirmDialog dialog, ResultJson result)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        activity.saveSysConfig(result);
        activity.downloadUpdate(result);
    }
}
