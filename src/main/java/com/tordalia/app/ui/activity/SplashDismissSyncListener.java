/*
 * Click handler that closes the dialog and then exits the whole app through the AppManager
 * singleton.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.AppManager;
import com.tordalia.oxygen.widget.ConfirmDialog;

class SplashDismissSyncListener implements View.OnClickListener
{

    private final ConfirmDialog dialog;

    final SplashActivity activity;

    SplashDismissSyncListener(SplashActivity activity, ConfirmDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        AppManager.getInstance().exitApp();
    }
}
