/*
 * Data holder for one category row on the vehicle exam screen: a display name, the category key
 * that the item click listener matches, a count, a position, and the owning activity.
 */
package com.tordalia.app.ui.activity;

public class VehicleExamCategory
{

    public String name;
    public String category;
    public int count;
    public int position;

    final VehicleExamEventActivity activity;

    public VehicleExamCategory(VehicleExamEventActivity activity, String name, String category, int count, int position)
    {
        this.activity = activity;
        this.name = name;
        this.category = category;
        this.count = count;
        this.position = position;
    }
}
