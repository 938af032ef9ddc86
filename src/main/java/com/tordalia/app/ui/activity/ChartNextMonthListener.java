/*
 * Moves the statistics chart forward one month on each click and refuses to go past the current
 * month. The shown label is parsed with the activity's monthFormat into the supplied Calendar,
 * moved forward one month and formatted back. The result and today's date are both parsed with
 * monthFormat and compared as millisecond times. An accepted month updates the static
 * currentMonth, the label, the data and the pages, in that order.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.util.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

class ChartNextMonthListener implements View.OnClickListener
{
    private final Calendar calendar;
    final StatisticsChartActivity activity;

    ChartNextMonthListener(StatisticsChartActivity activity, Calendar calendar)
    {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            calendar.setTime(activity.monthFormat.parse(activity.dateView.getText().toString()));
            // Calendar.add carries into the year, so a December label yields January of the next
            // year.
            calendar.add(Calendar.MONTH, 1);
            String nextMonth = activity.monthFormat.format(calendar.getTime());
            // The next month must not lie after the current month
            if (activity.monthFormat.parse(nextMonth).getTime() > activity.monthFormat.parse(DateUtils.formatDate(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(),
                    DateUtils.getCurrentDay())).getTime())
            {
                Toast.makeText(activity, "您选择的查询时间已超出当前月份范围！", Toast.LENGTH_SHORT).show();
            }
            else
            {
                StatisticsChartActivity.currentMonth = nextMonth;
                activity.dateView.setText(nextMonth);
                activity.requestData();
                activity.refreshPages();
            }
        }
        catch (ParseException e)
        {
            // A parse failure only prints the stack trace, and the label, currentMonth and data
            // stay as they were.
            e.printStackTrace();
        }
    }
}
