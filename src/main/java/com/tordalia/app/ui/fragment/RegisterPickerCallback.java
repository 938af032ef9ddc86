package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CitySelectListener;

class RegisterPickerCallback implements CitySelectListener {

	final RegisterPickerClickListener parent;

	RegisterPickerCallback(RegisterPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCitySelected(CityData data) {
		// The shown name, city id and province id are all replaced together so they always describe
		// the same selected city.
		parent.fragment.cityInput.setText(data.cityName);
		parent.fragment.selectedCity = data.cityId;
		parent.fragment.selectedProvinceId = data.provinceId;
	}

}
