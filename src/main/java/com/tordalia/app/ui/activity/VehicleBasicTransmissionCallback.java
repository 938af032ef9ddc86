/*
 * Applies a picked transmission option: its label is shown in the transmission view and its key is
 * stored in vehicleJson under transmissionType, so the display and the saved value come from the
 * same KeyLabel.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

import org.json.JSONException;

class VehicleBasicTransmissionCallback implements KeyLabelPickedListener{
	final MyVehcileBasicEdit activity;
	
	VehicleBasicTransmissionCallback(MyVehcileBasicEdit myvehcilebasicedit) {
		activity = myvehcilebasicedit;
	}

	@Override
	public void onItemPicked(KeyLabel value) {
		activity.transmissionView.setText(value.label);
		try {
			activity.vehicleJson.put("transmissionType",value.key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
