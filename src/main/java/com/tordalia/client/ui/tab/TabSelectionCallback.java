/*
 * Lets a tab fragment react when its tab is shown (given the activity) or hidden.
 */
package com.tordalia.client.ui.tab;

import android.app.Activity;

public interface TabSelectionCallback {
	public void onTabSelected(Activity activity);

	public void onTabDeselected();
}
