/*
 * Click handler for one price filter button. When the button's label differs from the current
 * price selection, it stores that label and its filter value, resets paging to page 0 and reloads
 * the second-hand car list.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.view.StateRadioButton;

class SecondHandCarPriceFilterListener implements View.OnClickListener {
	final SecondHandCarActivity activity;

	private final StateRadioButton filterView;
	private final String value;

	SecondHandCarPriceFilterListener(SecondHandCarActivity activity,
			StateRadioButton filterView, String value) {
		super();
		this.activity = activity;
		this.filterView = filterView;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		// Comparing labels makes a repeat tap on the price range already selected do nothing,
		// which avoids a redundant reload.
		if (!activity.priceSelection.equals(filterView.getText().toString())) {
			activity.priceSelection = filterView.getText().toString();
			activity.priceFilter = value;
			activity.pageNo = 0;
			// Cleared before loading so the scroll listener cannot fetch another page during this
			// reload.
			activity.needReload = false;
			activity.loadCarList();
		}
	}
}
