/*
 * Opens the add-car screen from the home page; no extras are passed and no result is requested.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class CarAddClickListener implements android.view.View.OnClickListener {

    final HomePageActivity activity;

    CarAddClickListener(final HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, CarAddActivity.class);
        activity.startActivity(intent);
    }

}
