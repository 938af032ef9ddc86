/*
 * Click handler that opens RealConditionDetailActivity with an intent that carries no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class RealConditionDetailClickListener implements View.OnClickListener {
    final RealConditionAcitivity activity;

    RealConditionDetailClickListener(RealConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(activity, RealConditionDetailActivity.class);
        activity.startActivity(intent);
    }
}
