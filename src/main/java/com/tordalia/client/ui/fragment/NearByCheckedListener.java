/*
 * Toggle listener that mirrors a checked state onto the nearby fragment's action bar helper,
 * showing the helper when checked and dismissing it when unchecked.
 */
package com.tordalia.client.ui.fragment;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class NearByCheckedListener implements OnCheckedChangeListener {
	
	private final MainNearByFragment owner;

	NearByCheckedListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.actionBarHelper.show();
		} else {
			owner.actionBarHelper.dismiss();
		}
	}
}
