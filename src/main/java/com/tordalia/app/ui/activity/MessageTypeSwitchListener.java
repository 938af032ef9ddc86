package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;

/**
 * Switches the reminder screen between viewing and editing the switches, flipping
 * activity.hasChanged first and restoring it when a check fails. Entering edit mode loads the
 * current settings and turns the right action bar button into a save button; leaving it saves the
 * switches. Each path that passes its checks ends by notifying the adapter, so the rows swap
 * between badges and toggles.
 */
class MessageTypeSwitchListener implements View.OnClickListener {
    final MessageTypeActivity activity;

    MessageTypeSwitchListener(MessageTypeActivity messagetypeactivity) {
        activity = messagetypeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hasChanged = !activity.hasChanged;
        if (activity.hasChanged) {
            // With no car the flag is set back and the list is not refreshed.
            if (MyApplication.getCarInfo() == null) {
                Toast.makeText(activity, R.string.has_not_add_car, Toast.LENGTH_LONG).show();
                activity.hasChanged = false;
                return;
            }
            if ("0".equals(activity.existsContract)) {
                Toast.makeText(activity, "您还未开通服务合同，不能进行消息提醒设置", Toast.LENGTH_SHORT).show();
                activity.hasChanged = false;
                return;
            }
            activity.hasChanged = true;
            // counter is reset to 1 before the settings load, and the activity stays registered as
            // car change listener only while editing.
            activity.counter = 1;
            activity.loadRemindSettings();
            activity.actionBar.setRightText(R.string.switchsave);
            activity.actionBar.setCarChangeListener(activity);
        } else {
            // The same contract check on leaving puts the flag back to true, so the screen stays
            // in edit mode and nothing is saved.
            if ("0".equals(activity.existsContract)) {
                Toast.makeText(activity, "您还未开通服务合同，不能进行消息提醒设置", Toast.LENGTH_SHORT).show();
                activity.hasChanged = true;
                return;
            }
            activity.actionBar.setRightText(R.string.switchflag);
            activity.actionBar.setCarChangeListener(null);
            activity.saveSwitches();
        }
        activity.adapter.notifyDataSetChanged();
    }

}
