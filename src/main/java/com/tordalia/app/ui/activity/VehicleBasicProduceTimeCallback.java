/*
 * Handles a picked production date for the vehicle edit screen. A date that
 * DateUtils.isDateAfterByType flags against activity.todayDate, with type 0, gets a toast and
 * leaves the label and JSON unchanged. Any other date is shown in produceTimeView and stored in
 * vehicleJson under produceTime.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateSelectListener;

import org.json.JSONException;

/**
 * Accepts a production date only if isDateAfterByType does not flag it against today.
 */
class VehicleBasicProduceTimeCallback implements DateSelectListener{
	final MyVehcileBasicEdit activity;
	
	VehicleBasicProduceTimeCallback(MyVehcileBasicEdit myvehcilebasicedit) {
		activity = myvehcilebasicedit;
	}

	@Override
	public void onDateSelected(String dateString) {
		if (DateUtils.isDateAfterByType(dateString, activity.todayDate, 0)) {
			Toast.makeText(activity, "生产时间应该早于当前时间！", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.produceTimeView.setText(dateString);
		try {
			activity.vehicleJson.put("produceTime", dateString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
