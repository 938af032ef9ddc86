/*
 * Takes a picked clock time as the new start of the history window and requests segments for it,
 * unless it falls after the current end.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

class EndTimePickedCallback implements DateSelectListener{

	EndTimePickedCallback(CarHistoryListActivity activity) {
		this.activity=activity;
	}

	final CarHistoryListActivity activity;
	@Override
	public void onDateSelected(String date) {
		// Rejects a start that isFirstDateAfter reports against the current end time, in HH:mm form.
		boolean b = DateUtils.isFirstDateAfter(date, activity.timeEndText.getText().toString(), "HH:mm");
		if (b) {
			Toast.makeText(activity, R.string.time_out, Toast.LENGTH_LONG).show();
		} else {
			activity.timeStartText.setText(date);
			String aString = activity.dateText.getText().toString();
			// With day D, start 08:30 and end 09:15 the request spans D 08:30:00 to D 09:15:59, so
			// the end minute is included whole.
			String startTime = aString + " " + date+":00";
			String endTime = aString + " " + activity.timeEndText.getText().toString()+":59";
			activity.requestTrackSegments(startTime, endTime);
		}

	}

	

}
