/*
 * Opens the car-friend profile for a tapped nearby user, passing along that user's name and card.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.client.chat.ChatLauncher;

class NearByItemClickListener implements OnItemClickListener {
	
	private final MainNearByFragment owner;

	NearByItemClickListener(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one, so position 1 opens users index 0; the list's
		// first row is not a user entry.
		ChatUserNearbyBean.User user = owner.users.get(position - 1);
		ChatLauncher.openCarFriendInfo(owner.getActivity(), user.userName, user
				.getCard());
	}
}
