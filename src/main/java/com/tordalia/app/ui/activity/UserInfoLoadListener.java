/*
 * City-picker callback that copies the picked city into the user-info activity: the whole CityData
 * object, its name onto the city selector view, and its province and city ids as codes.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CitySelectListener;

class UserInfoLoadListener implements CitySelectListener
{
    final UserInfoSetActivity activity;

    UserInfoLoadListener(UserInfoSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(CityData cityData)
    {
        activity.cityData = cityData;
        activity.citySelect.setVersion(cityData.cityName);
        activity.provinceCode = cityData.provinceId;
        activity.cityCode = cityData.cityId;
    }
}
