/*
 * Settings click handler that wipes the chat store: it deletes with a null selection and null
 * arguments, which by ContentProvider convention targets every row under the chat URI.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.client.data.ChatProvider;

class ClearChatClickListener implements OnClickListener {
	
	private final MainSettingFragment owner;

	ClearChatClickListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onClick(View v) {
		owner.activity.getContentResolver().delete(
				ChatProvider.CONTENT_URI, null, null);
	}
}
