/*
 * Switches the main content when a menu row is tapped. A row whose activity is reported as not
 * accessible only gets a toast and a restored check mark; an accepted row becomes
 * checkedMenuPosition, its activity is shown inside the frame by class name, and the sliding menu
 * is opened.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.MainMenuItem;

class MainMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainMenuItemClickListener(final MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public void onItemClick(final AdapterView<?> parent, final View view, final int i, final long id) {
        final MainMenuItem item = activity.menuAdapter.getMenuItem(i);
        // Example: with row 0 accepted and row 3 refused, the toast appears, row 0 is checked
        // again and checkedMenuPosition stays 0.
        if (!activity.isAccessible(item.getActivityClass().getName())) {
            // The check goes back to the last accepted row.
            Toast.makeText(activity, R.string.has_not_add_car, Toast.LENGTH_LONG).show();
            activity.menuListView.setItemChecked(activity.checkedMenuPosition, true);
            return;
        } else {
            // Recorded before the activity is shown, so a later refusal restores this row.
            activity.checkedMenuPosition = i;
            activity.menuListView.setItemChecked(i, true);
            final Intent intent = new Intent(activity, item.getActivityClass());
            activity.showActivityInFrame(item.getActivityClass().getName(), intent);
            activity.menuListView.setItemChecked(activity.checkedMenuPosition, true);
            activity.openSlidingMenu();
            return;
        }
    }
}
