/*
 * Click handler for one year filter button. When the button's label differs from the current year
 * selection, it stores that label and its filter value, resets paging to page 0 and reloads the
 * second-hand car list.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.view.StateRadioButton;

class SecondHandCarTypeFilterListener implements View.OnClickListener {
	final SecondHandCarActivity activity;

	private final StateRadioButton filterView;
	private final String value;

	SecondHandCarTypeFilterListener(SecondHandCarActivity activity,
			StateRadioButton filterView, String value) {
		super();
		this.activity = activity;
		this.filterView = filterView;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		// Comparing labels makes a repeat tap on the year already selected do nothing, which
		// avoids a redundant reload.
		if (!activity.yearSelection.equals(filterView.getText().toString())) {
			activity.yearSelection = filterView.getText().toString();
			activity.yearFilter = value;
			activity.pageNo = 0;
			// Cleared before loading so the scroll listener cannot fetch another page during this
			// reload.
			activity.needReload = false;
			activity.loadCarList();
		}
	}
}
