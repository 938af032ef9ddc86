/*
 * Handles the city store reply. With result 0, it flattens each city's stores into StoreInfo rows,
 * copying the city's id and name into every row, and refreshes the adapter. On failure or a
 * nonzero result, it shows a toast and dismisses the dialog. In both cases the progress bar is
 * hidden first.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.info.StoreInfo;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.bean.GetCityStoreListBean;
import com.tordalia.app.bean.GetCityStoreListBean.City;
import com.tordalia.app.bean.GetCityStoreListBean.Store;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.util.ArrayList;

class StoreLoadHandler extends OFNetHandler {
    final CityStoreDialog owner;

    StoreLoadHandler(CityStoreDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(OFNetMessage message) {
        owner.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.context, message.errors, Toast.LENGTH_SHORT).show();
        owner.dismiss();
    }

    @Override
    public void onSuccess(OFNetMessage message) {
        // Hidden before the result is checked, so the progress bar never stays up on any path.
        owner.progressBar.setVisibility(View.INVISIBLE);

        if (message.responsebean.result == 0) {
            // Rebuilt from scratch on each reply.
            owner.stores.clear();
            ArrayList<City> cityList = ((GetCityStoreListBean) message.responsebean).detail.cityList;
            // The nested loops keep stores in city order. For example, city A with two stores and
            // city B with one store give rows A, A, B, which lets StoreAdapter show one header per
            // city.
            for (int i = 0; i < cityList.size(); i++) {
                City city = cityList.get(i);
                String cityId = city.cityId;
                String cityName = city.cityName;
                ArrayList<Store> storeList = city.storeList;
                for (int j = 0; j < storeList.size(); j++) {
                    Store store = storeList.get(j);
                    StoreInfo carSelectInfo = new StoreInfo();
                    carSelectInfo.cityId = cityId;
                    carSelectInfo.cityName = cityName;
                    carSelectInfo.storeId = store.storeId;
                    carSelectInfo.storeName = store.storeName;
                    carSelectInfo.salePhone = store.salePhone;
                    carSelectInfo.servicePhone = store.servicePhone;
                    carSelectInfo.rescuePhone = store.rescuePhone;
                    owner.stores.add(carSelectInfo);
                }
            }
            // The toast appears only when there are no cities at all. Cities with no stores
            // produce an empty list with no toast, and the dialog stays open in both cases.
            if (cityList.size() <= 0) {
                Toast.makeText(owner.context, "暂无数据", Toast.LENGTH_SHORT).show();
            }
            // Refreshed even when the list is empty, so any rows from an earlier load disappear.
            owner.adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(owner.context, message.responsebean.resultNote, Toast.LENGTH_SHORT)
                    .show();
            owner.dismiss();
        }
    }
}
