/*
 * Opens the exam detail screen for the tapped category row. The row's category key picks one of
 * five item lists on the activity, and an empty list shows a toast naming that system and stops
 * there. Otherwise the list is cached in the application under the key list, a screen title goes
 * into the intent, and VehicleExamDetailActivity is started. The list reaches that screen only
 * through the cache, not through the intent.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;

class VehicleExamItemClickListener implements AdapterView.OnItemClickListener
{
    final VehicleExamEventActivity activity;

    VehicleExamItemClickListener(VehicleExamEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The category object comes from the adapter's item map, keyed by the tapped list
        // position.
        VehicleExamCategory bean = (VehicleExamCategory) activity.adapter.getItemMap().get(position);
        Intent intent = new Intent();
        if (bean.category.equals("power"))
        {
            if (activity.size(activity.powerItems) == 0)
            {
                Toast.makeText(activity, "暂无动力系统故障", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", "动力系统当前故障");
            MyApplication.cacheObject("list", activity.powerItems);
        }
        else if (bean.category.equals("chassis"))
        {
            if (activity.size(activity.chassisItems) == 0)
            {
                Toast.makeText(activity, "暂无底盘系统故障", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", "底盘系统当前故障");
            MyApplication.cacheObject("list", activity.chassisItems);
        }
        else if (bean.category.equals("body"))
        {
            if (activity.size(activity.bodyItems) == 0)
            {
                Toast.makeText(activity, "暂无车身系统故障 ", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", "车身系统当前故障");
            MyApplication.cacheObject("list", activity.bodyItems);
        }
        else if (bean.category.equals("genericNetwork"))
        {
            if (activity.size(activity.networkItems) == 0)
            {
                Toast.makeText(activity, "暂无信号系统故障", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", "信号系统当前故障");
            MyApplication.cacheObject("list", activity.networkItems);
        }
        else if (bean.category.equals("other"))
        {
            if (activity.size(activity.otherItems) == 0)
            {
                Toast.makeText(activity, "暂无其他事项故障", Toast.LENGTH_SHORT).show();
                return;
            }
            // The other category gets a general current-condition title rather than a
            // system-specific one.
            intent.putExtra("title", "当前车况");
            MyApplication.cacheObject("list", activity.otherItems);
        }
        // Every non-empty branch reaches this launch, and the early returns above skip it.
        intent.setClass(activity, VehicleExamDetailActivity.class);
        activity.startActivity(intent);
    }
}
