/*
 * Map activity that, on creation, inflates a vehicle-info popup layout with no parent and keeps it
 * in a public field.
 */
package com.tordalia.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;

public class BasePeccMapActivity extends BaseMapActivity {
	public LinearLayout vehicleInfoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		vehicleInfoLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.poup_pecc_vehicle, null);

	}
}
