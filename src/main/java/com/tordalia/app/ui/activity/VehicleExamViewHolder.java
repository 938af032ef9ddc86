/*
 * Holds the three text views of one exam list row, cached on the row view by VehicleExamAdapter.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class VehicleExamViewHolder
{

    public TextView title;

    final VehicleExamAdapter owner;
    public TextView detail;
    public TextView desc;

    VehicleExamViewHolder(VehicleExamAdapter owner)
    {
        this.owner = owner;
    }
}
