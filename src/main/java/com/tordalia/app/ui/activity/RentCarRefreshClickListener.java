/*
 * Click handler that reloads the rent-car list's current page without changing the page number or
 * the ready flag.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class RentCarRefreshClickListener implements View.OnClickListener {
	final RentCarActivity activity;

	RentCarRefreshClickListener(RentCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadVehicles(activity.currentPage);
	}
}
