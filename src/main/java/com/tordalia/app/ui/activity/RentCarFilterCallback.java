/*
 * City-picker callback for the rent-car list: it resets paging to the first page, stores the city
 * code, shows the city name as the title, and reloads vehicles.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CitySelectListener;

class RentCarFilterCallback implements CitySelectListener {
	final RentCarActivity activity;

	RentCarFilterCallback(RentCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCitySelected(CityData cityData) {
		activity.currentPage = 0;
		// Clearing ready blocks the scroll listener from requesting further pages during this
		// reload.
		activity.ready = false;
		activity.cityCode = cityData.cityId;
		activity.titleView.setText(cityData.cityName);
		activity.loadVehicles(activity.currentPage);
	}
}
