/*
 * Settings screen for a vehicle with no device bound. From here the user can delete the vehicle or
 * bind a device by typing or scanning its ID. Binding takes two steps: validateDevice asks the
 * server first, and only when the reply carries no alertMess does bindDevice send the bind;
 * otherwise a ConfirmDialog shows the message with RefreshClickListener as its confirm action.
 * Like CarSetHasActivity, this screen exchanges the vehicle and adapter through MyApplication's
 * cache. After a bind it opens CarSetHasActivity.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SettingItem;
import com.tordalia.app.util.StringUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.google.zxing.client.android.CaptureActivity;

import org.json.JSONException;

/**
 * 未绑车设置
 */
public class CarSetNoActivity extends BaseActivtiy implements View.OnClickListener {
    private TextView titleView;// 车牌号
    private SettingItem deleteItem;
    private EditText equipIdEdit;
    private LinearLayout scanLayout;
    private Button bindButton;
    private VehicleBean.Vehicle vehicle;
    private VehicleAdapter vehicleAdapter;

    public void deleteVehicle() {
        // Sends the vehicle's objId under the thread name carDelete, which onSuccess matches.
        requestNet("carDelete", PackagePostData.delVehicle(vehicle.objId), null);
        requestNetWithKey(getString(R.string.carDel), "carDelete");
    }

    public void bindDevice() {
        // Reads the edit box at call time, so the ID that is bound is whatever is typed when
        // validation succeeds, not a value saved earlier.
        requestNet("bindDeviceVehicle", PackagePostData.bindDeviceVehicle(equipIdEdit.getText().toString(), vehicle.objId),
                null);
    }

    public void validateDevice() {
        // Empty input or a dash alone counts as missing. The user gets a toast and no request is
        // sent.
        if (StringUtils.isEmptyOrDash(equipIdEdit.getText().toString())) {
            toastOnUiThread(getString(R.string.inputCarId));
        } else {
            requestNetWithKey(getString(R.string.pleaseWait), "validateDevice");
            // The device ID and vehicle objId fill the middle arguments, and the first and last
            // arguments are sent as empty strings.
            requestNet("validateDevice",
                    PackagePostData.validateDevice("", equipIdEdit.getText().toString(), vehicle.objId, ""), null);
        }
    }

    @Override
    public void onSuccess(OFNetMessage netMessage) {
        super.onSuccess(netMessage);
        String requestString = netMessage.threadName;
        if ("carDelete".equals(requestString)) {
            // The vehicle is removed from the shared adapter before finishing, so the list screen
            // no longer shows it.
            vehicleAdapter.removeVehicle(vehicle);
            vehicleAdapter.notifyDataSetChanged();
            toastOnUiThread(getString(R.string.delSuss));
            setResult(Activity.RESULT_OK);
            finish();
            // new Handler() binds to the calling thread's looper. CarsBroadcastRunnable runs 5000
            // ms later, after this activity has already finished.
            Handler handler = new Handler();
            handler.postDelayed(new CarsBroadcastRunnable(this), 5000L);
        } else if ("bindDeviceVehicle".equals(requestString)) {
            toastOnUiThread(getString(R.string.bindSuss));
            // Marks the shared Vehicle bound in place, then caches it with the adapter for
            // CarSetHasActivity's onCreate.
            vehicle.isbind = "1";
            Intent intent = new Intent(this, CarSetHasActivity.class);
            MyApplication.cacheObject(VehicleAdapter.carInfoKey, vehicle);
            MyApplication.cacheObject(VehicleAdapter.carAdapterKey, vehicleAdapter);
            startActivity(intent);
            vehicleAdapter.notifyDataSetChanged();
            finish();
        } else if ("validateDevice".equals(requestString)) {
            try {
                // getString throws JSONException when detail has no alertMess key. That case is
                // only printed, so neither the dialog nor bindDevice runs.
                String alertMessage = netMessage.rjson.detail.getString("alertMess");
                if (!StringUtils.isEmptyOrDash(alertMessage)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(CarSetNoActivity.this);
                    confirmDialog.setTitle(R.string.remind);
                    confirmDialog.setMessage((CharSequence) alertMessage);
                    confirmDialog.setCancelText(getString(R.string.cancel));
                    confirmDialog.setConfirmListener(new RefreshClickListener(this));
                    confirmDialog.show();
                } else {
                    bindDevice();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        case 100:
            if (resultCode == RESULT_OK) {
                // SCAN_RESULT is the ZXing capture activity's result extra; its text replaces
                // whatever is in the device ID field.
                String scanStr = intent.getStringExtra("SCAN_RESULT");
                equipIdEdit.setText(scanStr);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == deleteItem.getId()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(CarSetNoActivity.this);
            confirmDialog.setTitle((CharSequence) getString(R.string.carDel));
            confirmDialog.setMessage((CharSequence) (getString(R.string.sureDelCar) + vehicle.idName));
            confirmDialog.setConfirmListener(new ActionClickListener(this));
            confirmDialog.show();
        } else if (view.getId() == bindButton.getId()) {
            validateDevice();
        } else if (view.equals(scanLayout)) {
            Intent openCameraIntent = new Intent(this, CaptureActivity.class);
            // Request code 100 is the only code that onActivityResult handles.
            startActivityForResult(openCameraIntent, 100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_set_no);
        setActionBarTitle(getString(R.string.carSet));
        // As in CarSetHasActivity, vehicle and adapter come from the cache and vehicle may be
        // null.
        vehicle = (VehicleBean.Vehicle) MyApplication.takeCachedObject(VehicleAdapter.carInfoKey);
        vehicleAdapter = (VehicleAdapter) MyApplication.takeCachedObject(VehicleAdapter.carAdapterKey);
        titleView = (TextView) findViewById(R.id.title);
        if (vehicle != null) {
            titleView.setText(vehicle.getLpnoName());
        }
        deleteItem = (SettingItem) findViewById(R.id.delEquip);
        deleteItem.setOnClickListener(this);
        equipIdEdit = (EditText) findViewById(R.id.equipIdEdit);
        scanLayout = (LinearLayout) findViewById(R.id.quickMarkBtn);
        scanLayout.setOnClickListener(this);
        bindButton = (Button) findViewById(R.id.bindButton);
        bindButton.setOnClickListener(this);
    }

}
