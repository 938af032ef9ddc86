/*
 * Forwards any click to the activity's right-button handler; the clicked view itself is not passed
 * on.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class MenuPathClickListener implements View.OnClickListener {
    final MenuPathActivity activity;

    MenuPathClickListener(MenuPathActivity menuPathActivity) {
        activity = menuPathActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick();
    }
}
