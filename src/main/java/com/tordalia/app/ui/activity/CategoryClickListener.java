/*
 * Opens the category picker of the add-business-history screen when the view this listener is
 * attached to is tapped.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

	final AddBusinessHisActivity	activity;

	CategoryClickListener(AddBusinessHisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.categoryPicker.show();
	}

}
