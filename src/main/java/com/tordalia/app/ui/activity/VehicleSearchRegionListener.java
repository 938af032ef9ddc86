/*
 * City-picker callback for the vehicle search. It stores the picked city's id in the activity's
 * cityName field and puts the city name into both the search box and the city button.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CitySelectListener;

class VehicleSearchRegionListener implements CitySelectListener
{
    final VehicleSearchActivity activity;

    VehicleSearchRegionListener(VehicleSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(CityData cityData)
    {
        activity.cityName = cityData.cityId;
        activity.searchText.setText((CharSequence) cityData.cityName);
        activity.cityButton.setText(cityData.cityName);
    }
}
