/*
 * Turns a tapped search result into a vehicle record and shows it on the single-car map screen.
 * The result at the tapped position is copied field by field into a new VehicleListBean.Vehicle,
 * using the result's object id as the vehicle id. That vehicle is cached in the application under
 * the key show_car, and the map activity is started with no extras, so the vehicle reaches it only
 * through that cache.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SearchVehicleListBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.client.ui.activity.SingleCarForChatMapActivity;

class VehicleSearchItemClickListener implements AdapterView.OnItemClickListener
{
    final VehicleSearchActivity activity;

    VehicleSearchItemClickListener(VehicleSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SearchVehicleListBean.SearchRes res = activity.resultAdapter.getResult(position);

        // 使用聊天的调度界面显示即可
        VehicleListBean.Vehicle vehicle = new VehicleListBean.Vehicle();
        vehicle.licensePlateNo = res.lpno;
        vehicle.ownerName = res.curUser;
        vehicle.latitude = res.latitude;
        vehicle.longitude = res.longitude;
        vehicle.vehicleId = res.objId;
        vehicle.userName = res.userName;

        // The vehicle is cached before startActivity so the object is in place when the map screen
        // starts.
        MyApplication.cacheObject("show_car", vehicle);
        activity.startActivity(new Intent(activity, SingleCarForChatMapActivity.class));
    }
}
