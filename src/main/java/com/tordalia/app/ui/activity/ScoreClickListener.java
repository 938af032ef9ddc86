/*
 * Opens the detection screen with the home page's score as "scoreValue", only while examResultType
 * is "1"; "1".equals also handles a null type without throwing.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class ScoreClickListener implements View.OnClickListener
{

    public void onClick(final View v)
    {
        if ("1".equals(activity.examResultType)) {
            final Intent intent = new Intent(activity, DetectionActivity.class);
            intent.putExtra("scoreValue", activity.score);
            activity.startActivity(intent);
        }
    }

    ScoreClickListener(final HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
        
    }

    final HomePageActivity activity;
}
