/*
 * Handles the number picked in the multi-number dialog and dials it with the POI adapter's
 * activity.
 */
package com.tordalia.app.adapter;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;
import com.tordalia.app.util.StringUtils;

class PhoneChoiceListener implements KeyLabelPickedListener {
	final PoiTelClickListener clickListener;

	PhoneChoiceListener(PoiTelClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onItemPicked(KeyLabel label) {
		// The label holds the phone number itself; its key is just the index assigned by
		// PoiTelClickListener.
		StringUtils.dialNumber(clickListener.adapter.activity, label.label);
	}
}
