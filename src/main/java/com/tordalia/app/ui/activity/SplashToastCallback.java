/*
 * String callback that shows each string it receives as a toast, using the application context
 * rather than the activity.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.util.StringUtils;
import com.tordalia.oxygen.callback.StringCallback;

class SplashToastCallback implements StringCallback
{
    final SplashActivity activity;

    SplashToastCallback(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String result)
    {
        StringUtils.showToast(activity.getApplicationContext(), result);
    }
}
