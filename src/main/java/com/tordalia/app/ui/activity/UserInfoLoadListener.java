package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CityDataCallback;

/**
 * Applies a chosen city to the user info form: its name, province code and city code.
 */
class UserInfoLoadListener implements CityDataCallback
{
    final UserInfoSetActivity activity;

    UserInfoLoadListener(UserInfoSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCityDataLoaded(CityData cityData)
    {
        // The whole CityData is kept as well, alongside the separate codes.
        activity.cityData = cityData;
        activity.citySelect.setText(cityData.name);
        activity.provinceCode = cityData.code;
        activity.cityCode = cityData.cityCode;
    }
}
