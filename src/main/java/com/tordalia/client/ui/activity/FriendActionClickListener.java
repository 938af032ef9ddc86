/*
 * Picks which add-to-roster dialog to open for the friend shown in CarFriendInfoActivity. A
 * missing card is reported as a network error and stops there.
 */
package com.tordalia.client.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class FriendActionClickListener implements View.OnClickListener {

	final CarFriendInfoActivity activity;

	FriendActionClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.card == null) {
			Toast.makeText(activity, R.string.xmpp_neterror, Toast.LENGTH_SHORT).show();
			return;
		}
		// isSubscribed decides between the auto dialog and the plain one.
		if (activity.isSubscribed(activity.card)) {
			activity.showAddRosterAutoDialog();
		} else {
			activity.showAddRosterDialog();
		}
	}
}
