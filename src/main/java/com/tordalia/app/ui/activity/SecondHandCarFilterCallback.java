/*
 * City-picker callback for the second-hand car list: it stores the city code, resets paging to
 * page 0, reloads the list and shows the city name as the title.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CitySelectListener;

class SecondHandCarFilterCallback implements CitySelectListener {
	final SecondHandCarActivity activity;

	SecondHandCarFilterCallback(SecondHandCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCitySelected(CityData cityData) {
		activity.cityCode = cityData.cityId;
		activity.pageNo = 0;
		// Cleared before loading so the scroll listener does not request a further page during
		// this reload.
		activity.needReload=false;
		activity.loadCarList();
		activity.titleView.setText(cityData.cityName);
	}
}
