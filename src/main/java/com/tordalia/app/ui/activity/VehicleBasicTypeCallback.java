/*
 * When a vehicle type is picked, the displacement unit is reset to CarOptions.codePrefix and the
 * displacement input dialog is opened; the picked KeyLabel is not read here.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.info.CarOptions;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class VehicleBasicTypeCallback implements KeyLabelPickedListener{
	final MyVehcileBasicEdit activity;
	
	VehicleBasicTypeCallback(MyVehcileBasicEdit myvehcilebasicedit) {
		activity = myvehcilebasicedit;
	}

	@Override
	public void onItemPicked(KeyLabel value) {
		activity.displacementUnit = CarOptions.codePrefix;
		activity.showDisplacementInputDialog();
	}
}
