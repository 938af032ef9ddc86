package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

import java.util.Calendar;

class RenewalDatePickCallback implements DateSelectListener {
	final RenewalDateClickListener listener;

	RenewalDatePickCallback(RenewalDateClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onDateSelected(String dateStr) {
		Calendar calendar=Calendar.getInstance();
        // Today's date is formatted from Calendar fields; MONTH is zero-based, so the formatter
        // receives 0 for January. The last argument is passed through to isDateAfterByType unchanged.
        boolean illegal=DateUtils.isDateAfterByType(DateUtils.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)), dateStr, 1);
        // A date judged illegal leaves the start date untouched and only shows a long toast.
        if(illegal){
        	Toast.makeText(listener.owner, R.string.renewal_prompt_time_illegal, Toast.LENGTH_LONG).show();
        } else {
        	listener.owner.startDateView.setText(dateStr);
        }
	}
}
