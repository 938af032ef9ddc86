/*
 * Checks a date picked for a business-history entry. A date later than today is rejected with a
 * short toast; any other date is written into the activity's time field.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

class AddBusinessHisDateCallback implements DateSelectListener {

	final TimeClickListener	listener;

	AddBusinessHisDateCallback(TimeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDateSelected(String dateTime) {
		// Today is formatted with the same yyyy-MM-dd pattern that is passed for the comparison,
		// so both strings are compared in one form. Picking a later day shows the toast and leaves
		// the time field unchanged.
		if (DateUtils.isFirstDateAfter(dateTime, DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd")) {
			Toast.makeText(listener.activity, R.string.select_time_out, Toast.LENGTH_SHORT).show();
		} else {
			listener.activity.timeEdit.setText(dateTime);
		}
	}

}
