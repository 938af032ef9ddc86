/*
 * Click handler bound to the settings fragment whose onClick performs no action, so the click has
 * no effect.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	private final MainSettingFragment owner;

	EmptyClickListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
