/*
 * Ends the flow by returning the host's login name and password to the calling activity as
 * RESULT_OK extras "loginName" and "passWord". It then finishes the activity and calls
 * hideKeyboard.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class VehicleInfoSaveClickListener implements View.OnClickListener {

	final VehicleInfoFragment fragment;

	VehicleInfoSaveClickListener(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("loginName", fragment.host.getLoginName());
		intent.putExtra("passWord", fragment.host.getPassword());
		fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		fragment.getActivity().finish();
		fragment.hideKeyboard();
	}

}
