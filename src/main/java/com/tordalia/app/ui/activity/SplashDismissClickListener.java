/*
 * Click handler that closes the splash dialog and starts the update download from the result.
 * Unlike the confirm handler, it does not save the system configuration first.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.ResultJson;
import com.tordalia.oxygen.widget.ConfirmDialog;

class SplashDismissClickListener implements View.OnClickListener
{
    final SplashActivity activity;
    private final ConfirmDialog dialog;
    private final ResultJson result;

    SplashDismissClickListener(SplashActivity activity, ConfirmDialog dialog, ResultJson result)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        activity.downloadUpdate(result);
    }
}
