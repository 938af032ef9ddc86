/*
 * Opens the zxing CaptureActivity when clicked; because the owning BindingVehicleFragment starts
 * it, the scan result comes back to that fragment's onActivityResult under request code 100.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

class BindingScanClickListener implements View.OnClickListener {

	final BindingVehicleFragment fragment;

	BindingScanClickListener(BindingVehicleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
		fragment.startActivityForResult(intent, 100);
	}
}
