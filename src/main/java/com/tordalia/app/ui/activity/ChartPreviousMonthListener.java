/*
 * Moves the statistics chart back one month on each click. The label is parsed with the activity's
 * monthFormat into the supplied Calendar and one month is subtracted. The formatted result then
 * updates currentMonth, the label, the data and the pages.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class ChartPreviousMonthListener implements View.OnClickListener
{
    private final Calendar calendar;
    final StatisticsChartActivity activity;

    ChartPreviousMonthListener(StatisticsChartActivity activity, Calendar calendar)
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
            // A January label rolls back to December of the previous year.
            calendar.add(Calendar.MONTH, -1);
            String lastMonth = activity.monthFormat.format(calendar.getTime());
            StatisticsChartActivity.currentMonth = lastMonth;
            activity.dateView.setText(lastMonth);
            activity.requestData();
            activity.refreshPages();
        }
        catch (ParseException e)
        {
            // On a parse failure only the trace is printed, and the label and data stay unchanged.
            e.printStackTrace();
        }
    }
}
