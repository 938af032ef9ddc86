/*
 * Takes a picked clock time as the new end of the history window, rejecting it when the current
 * start is after it, then requests segments.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

class StartTimePickedCallback implements DateSelectListener{

	StartTimePickedCallback(CarHistoryListActivity activity) {
		this.activity=activity;
	}

	final CarHistoryListActivity activity;
	
	@Override
	public void onDateSelected(String date) {
		
		boolean b = DateUtils.isFirstDateAfter(activity.timeStartText.getText().toString(), date, "HH:mm");
		if (b) {
			Toast.makeText(activity, R.string.time_out, Toast.LENGTH_LONG).show();

		} else {
			activity.timeEndText.setText(date);
			String aString = activity.dateText.getText().toString();
			String startTime = aString + " " + activity.timeStartText.getText().toString()+":00";
			// The end gets :59 and the start gets :00, so start 08:30 and end 09:15 covers both
			// whole minutes.
			String endTime = aString + " " + date+":59";
			activity.requestTrackSegments(startTime, endTime);
		}

	}

}
