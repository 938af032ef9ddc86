/*
 * Checks the plate field before binding. An empty field shows a short toast and stops; any other
 * text calls BindingVehicleFragment.bindVehicle, which is left to handle the value.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.util.StringUtils;

class BindingSubmitClickListener implements View.OnClickListener {

	final BindingVehicleFragment fragment;

	BindingSubmitClickListener(BindingVehicleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(fragment.plateEdit.getText().toString())) {
			Toast.makeText(fragment.getActivity(), "请输入绑定设备码", Toast.LENGTH_SHORT).show();
		} else {
			fragment.bindVehicle();
		}
	}

}
