/*
 * Click handler that opens the fault history list only when the exam activity has an object id.
 * When objId is empty or null, it shows the no-car-added message as a long toast instead.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class VehicleExamFaultClickListener implements View.OnClickListener
{
    final VehicleExamEventActivity activity;

    VehicleExamFaultClickListener(VehicleExamEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (TextUtils.isEmpty(activity.objId))
        {
            Toast.makeText(activity, R.string.has_not_add_car, Toast.LENGTH_LONG).show();
        }
        else
        {
            activity.startActivity(new Intent(activity, FaultHistoryListActivity.class));
        }
    }
}
