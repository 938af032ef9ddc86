/*
 * Opens the details screen for a tapped news entry, passing its newsId and the activity's current
 * category as "menuId".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tordalia.app.bean.ActivityInfoBean;

class ActivityInfoItemClickListener implements AdapterView.OnItemClickListener
{

    public void onItemClick(final AdapterView<?> adapterview, final View view, final int i, final long l)
    {
        // The adapter's items must be BrandsNews; any other type fails this cast with a
        // ClassCastException.
        final ActivityInfoBean.BrandsNews news = (ActivityInfoBean.BrandsNews) ((Adapter) adapterview.getAdapter()).getItem(i);
        final Intent intent = new Intent(activity, ActivityInfoDetailsActivity.class);
        intent.putExtra("newsId", news.newsId);
        intent.putExtra("menuId", activity.category);
        activity.startActivity(intent);
    }

    final ActivityInfoActivity activity;

    ActivityInfoItemClickListener(final ActivityInfoActivity activityinfoactivity)
    {
        activity = activityinfoactivity;
        
    }
}
