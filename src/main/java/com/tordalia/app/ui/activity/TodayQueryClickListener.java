/*
 * Requests the whole day shown in dateText, from 00:00:00 to 23:59:59, as one track with the
 * record id "oneseg"; until loaded is true it shows a no-track toast instead.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class TodayQueryClickListener implements View.OnClickListener{

	TodayQueryClickListener(CarHistoryListActivity activity) {
		this.activity=activity;
	}
	final CarHistoryListActivity activity;
	
	@Override
	public void onClick(View v) {
		if (activity.loaded) {
			String aString = activity.dateText.getText().toString();
			String startTime =aString + " " + "00:00:00";
			String endTime = aString + " " + "23:59:59";
			activity.requestSegTrackPress("oneseg",activity.bdCarInfo.objId, startTime, endTime);
		} else {
			
	       
	        Toast.makeText(activity, R.string.novehicletrack,
	                Toast.LENGTH_LONG).show();
		}

	}

}
