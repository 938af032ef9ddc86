/*
 * Network callback for the city list request. On success with result 0 it rebuilds the dialog's
 * cities from the response's letter groups, one CityData per city, and refreshes the adapter. A
 * non-zero result or a failure shows the message in a toast and dismisses the dialog. The progress
 * bar is hidden in every case.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.bean.CityTreeFirstLetterBean;
import com.tordalia.app.bean.CityTreeFirstLetterBean.CityInfo;
import com.tordalia.app.bean.CityTreeFirstLetterBean.ProvinceInfo;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.util.ArrayList;

class CityListHandler extends OFNetHandler {
    final CityDialog dialog;

    CityListHandler(CityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(OFNetMessage response) {
        dialog.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(dialog.context, response.errors, Toast.LENGTH_SHORT)
                .show();
        dialog.dismiss();
    }

    @Override
    public void onSuccess(OFNetMessage response) {
        dialog.progressBar.setVisibility(View.INVISIBLE);

        if (response.responsebean.result == 0) {
            // 获取省数据
            ArrayList<ProvinceInfo> provinceList;

            dialog.cities.clear();
            CityTreeFirstLetterBean result = (CityTreeFirstLetterBean) response.responsebean;
            provinceList = result.detail.letterList;
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceInfo province = provinceList.get(i);
                // Each group's letter becomes the section of all its cities, and groupIndex keeps
                // the group's order.
                String provinceName = province.letter;
                // 获取市数据
                ArrayList<CityInfo> cityList;
                cityList = province.cityList;
                for (int j = 0; j < cityList.size(); j++) {
                    CityInfo city = cityList.get(j);

                    CityData data = new CityData(dialog);
                    data.section = provinceName;
                    data.cityId = city.cityId;
                    data.groupIndex = i;
                    data.cityName = city.cityName;
                    data.provinceId = city.provinceId;

                    // Blank or "0" letters go to the "#" section; the test trims, but other
                    // letters are stored untrimmed. Example: group A with two cities and group "0"
                    // with one give sections A, A, # and groupIndex 0, 0, 1.
                    if ("".equals(data.section.trim())
                            || "0".equals(data.section.trim())) {
                        data.section = "#";
                    }
                    dialog.cities.add(data);
                }
            }
            dialog.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(dialog.context, response.responsebean.resultNote,
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
