/*
 * Handles a picked day on the history screen: it rejects future days and otherwise shows the day
 * and requests track segments spanning it from its first to its last second.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

import java.text.SimpleDateFormat;

class DatePickedCallback implements DateSelectListener{

	DatePickedCallback(CarHistoryListActivity activity) {
		this.activity=activity;
	}

	final CarHistoryListActivity activity;
	
	@Override
	public void onDateSelected(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = DateUtils.formatNow("yyyy-MM-dd");
        try {
            long time1 = format.parse(date).getTime();
            long time2 = format.parse(today).getTime();
            // Both values are midnight of their day in the same format, so picking today passes
            // and only a later day is rejected.
            if (time1 > time2) {
                Toast.makeText(activity,
                        R.string.date_out, Toast.LENGTH_LONG)
                        .show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.dateText.setText(date);
        String startTime =date + " " + "00:00:00";
        String endTime = date + " " + "23:59:59";
		activity.requestTrackSegments(startTime, endTime);

	}

}
