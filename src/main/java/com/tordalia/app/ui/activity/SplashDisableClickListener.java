/*
 * Click handler that disables the dialog's confirm button and saves the system configuration from
 * the result while leaving the dialog on screen. Unlike the confirm handler, it starts no
 * download.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.ResultJson;
import com.tordalia.oxygen.widget.ConfirmDialog;

class SplashDisableClickListener implements View.OnClickListener
{
    private final ConfirmDialog dialog;
    private final ResultJson result;

    final SplashActivity activity;

    SplashDisableClickListener(SplashActivity activity, ConfirmDialog dialog, ResultJson result)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View v)
    {
        dialog.getConfirmButton().setEnabled(false);
        activity.saveSysConfig(result);
    }
}
