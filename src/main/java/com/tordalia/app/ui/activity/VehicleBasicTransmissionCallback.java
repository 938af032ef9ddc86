package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.LoanPeriodSelectListener;
import com.tordalia.app.ui.dialog.OilTypeSelectListener;

import org.json.JSONException;

/**
 * Shows the selected transmission label and stores its code under "transmissionType".
 */
class VehicleBasicTransmissionCallback implements OilTypeSelectListener{
	final MyVehcileBasicEdit activity;
	
	VehicleBasicTransmissionCallback(MyVehcileBasicEdit myvehcilebasicedit) {
		activity = myvehcilebasicedit;
	}

	@Override
	public void onSelected(LoanPeriodSelectListener value) {
		activity.transmissionView.setText(value.label);
		try {
			activity.vehicleJson.put("transmissionType",value.code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
