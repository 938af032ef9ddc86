/*
 * Dialog completion callback for the violation query screen. It fills the form from the
 * application-wide current car, or shows a short toast from a string resource when that car is
 * null.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.dialog.Callback;

/**
 * 加载填入当前车辆数据
 */
class PeccQueryCarCheckListener implements Callback {
    final PeccQueryActivity activity;

    PeccQueryCarCheckListener(PeccQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (MyApplication.getCarInfo() != null) {
            activity.fillFromCar(MyApplication.getCarInfo());
        } else {
            Toast.makeText(activity, R.string.has_not_add_car, Toast.LENGTH_SHORT).show();
        }
    }
}
