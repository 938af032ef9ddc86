/*
 * Settings screen for a vehicle that already has a device bound. The vehicle and the list adapter
 * arrive through MyApplication's object cache under VehicleAdapter's keys, put there by the screen
 * that opened this one. Tapping the unbind item asks for confirmation in a ConfirmDialog wired to
 * BindCarClickListener. A successful carRemoveBind reply marks the vehicle unbound, caches both
 * objects again and opens CarSetNoActivity, which reads them back from the same keys.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SettingItem;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 已绑车设置
 */
public class CarSetHasActivity extends BaseActivtiy implements View.OnClickListener {
    private TextView titleView;// 车牌号
    private SettingItem unbindItem;
    /**
     * Taken from the cache in onCreate and can be null, which is why the title is only set when it
     * is present.
     */
    VehicleBean.Vehicle vehicle;
    private VehicleAdapter vehicleAdapter;

    public void unbindDevice(String type) {
        // Tagged carRemoveBind, which is the thread name that onSuccess matches. The type string
        // is passed through to the unbind payload together with a null second argument.
        requestNet("carRemoveBind", PackagePostData.unBindDeviceVehicle(type, null), null);
        requestNetWithKey(getString(R.string.carRemoveBind), "carRemoveBind");
    }

    @Override
    public void onSuccess(OFNetMessage netMessage) {
        super.onSuccess(netMessage);
        // RESULT_OK is set for every successful reply, so the opening screen can tell that
        // something changed.
        setResult(Activity.RESULT_OK);
        if ("carRemoveBind".equals(netMessage.threadName)) {
            // The shared Vehicle object is changed in place, so the adapter that holds it reflects
            // the unbound state once notifyDataSetChanged runs.
            vehicle.isbind = "0";
            finish();
            Intent intent = new Intent(this, CarSetNoActivity.class);
            // Both objects are cached before startActivity because CarSetNoActivity takes them
            // from the cache in its onCreate.
            MyApplication.cacheObject(VehicleAdapter.carInfoKey, vehicle);
            MyApplication.cacheObject(VehicleAdapter.carAdapterKey, vehicleAdapter);
            startActivity(intent);
            vehicleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == unbindItem.getId()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(CarSetHasActivity.this);
            confirmDialog.setTitle(R.string.remind);
            confirmDialog.setMessage((CharSequence) (getString(R.string.sureRemoveBind) + vehicle.idName));
            confirmDialog.setCancelText(getString(R.string.cancel));
            confirmDialog.setConfirmListener(new BindCarClickListener(this));
            confirmDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_set_has);
        setActionBarTitle(getString(R.string.carSet));
        // These objects come from the cache under the VehicleAdapter keys and are not extras on
        // the launching Intent.
        vehicle = (VehicleBean.Vehicle) MyApplication.takeCachedObject(VehicleAdapter.carInfoKey);
        vehicleAdapter = (VehicleAdapter) MyApplication.takeCachedObject(VehicleAdapter.carAdapterKey);
        titleView = (TextView) findViewById(R.id.title);
        if (vehicle != null) {
            titleView.setText(vehicle.getLpnoName());
        }
        unbindItem = (SettingItem) findViewById(R.id.unBindSelect);
        unbindItem.setOnClickListener(this);
    }

}
