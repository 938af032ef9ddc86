/*
 * Receives the date string picked in the statistics chart's date picker. If DateUtils judges the
 * date to lie after today's date, a toast rejects it and nothing changes. Otherwise the picked
 * text becomes the label and the shared static current month, and the activity reloads its data
 * and then refreshes its pages.
 */
package com.tordalia.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

class ChartDateCallback implements DateSelectListener
{
    final ChartDateClickListener parent;

    ChartDateCallback(ChartDateClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onDateSelected(String dateTime)
    {

        Log.e("dateTime", dateTime);

        // The check passes today's date to DateUtils.isDateAfterByType with a mode argument of 1.
        if (DateUtils.isDateAfterByType(dateTime, DateUtils.formatDate(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay()), 1))
        {
            Toast.makeText(parent.activity, "您选择的查询时间已超出当前月份范围！", Toast.LENGTH_SHORT).show();
        }
        else
        {

            parent.activity.dateView.setText(dateTime);
            // currentMonth is read back from the label, so it holds exactly the text that was just
            // set.
            StatisticsChartActivity.currentMonth = parent.activity.dateView.getText().toString();
            parent.activity.requestData();
            parent.activity.refreshPages();
        }
    }
}
