package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CityDataCallback;

/**
 * Applies a chosen region to the vehicle search.
 */
class VehicleSearchRegionListener implements CityDataCallback
{
    final VehicleSearchActivity activity;

    VehicleSearchRegionListener(VehicleSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCityDataLoaded(CityData cityData)
    {
        // cityName is given the code, while the name is shown in the search box and on the button.
        activity.cityName = cityData.code;
        activity.searchText.setText((CharSequence) cityData.name);
        activity.cityButton.setText(cityData.name);
    }
}
