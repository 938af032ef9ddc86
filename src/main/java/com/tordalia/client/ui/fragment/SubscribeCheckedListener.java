/*
 * Switch listener that writes the subscribe setting into the user's card, "1" when checked and "0"
 * when not, and saves the card through DataManager on every change, so each toggle is stored at
 * once.
 */
package com.tordalia.client.ui.fragment;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.tordalia.client.data.DataManager;

class SubscribeCheckedListener implements OnCheckedChangeListener {
	private final MainSettingFragment owner;

	SubscribeCheckedListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.card.setSubsceribeAuth("1");
		} else {
			owner.card.setSubsceribeAuth("0");
		}
		DataManager.getInstance().saveCard(owner.activity, owner.card);
	}
	
}
