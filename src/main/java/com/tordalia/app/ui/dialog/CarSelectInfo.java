package com.tordalia.app.ui.dialog;

/**
 * A 4S store offered by CityStoreDialog, with the city it belongs to.
 */
public class CarSelectInfo {
    final CityStoreDialog dialog;
    public String storeId, storeName, cityId, cityName, salePhone, servicePhone, rescuePhone;

    CarSelectInfo(CityStoreDialog dialog) {
        this.dialog = dialog;
    }
}
