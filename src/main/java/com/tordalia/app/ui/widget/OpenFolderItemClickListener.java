/*
 * Item-click handler for the action bar's car list popup. A tap always stores the new highlight
 * index and closes the popup. The car must differ from the current one in AppData and a car
 * listener must be set. Only then does the handler notify that listener, save the car's id, name
 * and plate to preferences, update MyApplication and broadcast a car-change intent.
 */
package com.tordalia.app.ui.widget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.f.AppData;

class OpenFolderItemClickListener implements AdapterView.OnItemClickListener {

    final OFActionBar actionBar;

    OpenFolderItemClickListener(OFActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        actionBar.carAdapter.setSelectedIndex(position);
        CarInfo car = actionBar.carAdapter.getCarAt(position);
        if (car != null && actionBar.carChangeListener != null) {
            AppData data = MyApplication.getStatusHelper();
            // Tapping the car that is already current skips saving and broadcasting.
            if (!car.objId.equals(data.privObjId)) {
                actionBar.carChangeListener.onCarSelected(car);
                SharedPreferences.Editor editor = AppData.getPreferences(actionBar.context).edit();
                editor.putString("defaultPrivObjId", car.objId);
                editor.putString("privIdName", car.idName);
                editor.putString("privLpno", car.lpno);
                // commit writes synchronously, so the values are stored before the broadcast below
                // goes out.
                editor.commit();
                MyApplication.setCarInfo(car);
                Intent broadCastIntent = new Intent("com.tordalia.com.car.change");
                actionBar.context.sendBroadcast(broadCastIntent);
            }
        }
        if (actionBar.folderListener != null) {
            actionBar.folderListener.onClick();
        }
        // 关闭弹出文件夹
        actionBar.folderPopup.close();
    }

}
