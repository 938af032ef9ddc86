/*
 * Runnable that asks the hosting CarNetMainActivity to send a message to a roster friend's jid,
 * then posts the follow-up UI task through the fragment's handler.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.ui.tab.CarNetMainActivity;

class RosterUpdateTask implements Runnable{
	private final FriendRecord data;
	final MainRostersFragment owner;

	RosterUpdateTask(MainRostersFragment owner,FriendRecord data){
		this.owner = owner;
		this.data=data;
	}
	
	@Override
	public void run() {
		((CarNetMainActivity) owner.getActivity()).sendMessage(data.getJid());

		owner.handler.post(new RosterUiUpdateTask(this));
	}
}
