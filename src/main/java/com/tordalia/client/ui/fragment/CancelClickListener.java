/*
 * Cancel handler for the photo-delete confirmation dialog; it keeps a reference to its long-click
 * listener, but its click itself performs no action.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
	private final PhotoItemLongClickListener owner;

	CancelClickListener(PhotoItemLongClickListener ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
