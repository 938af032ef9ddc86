/*
 * Connects the activity to a remote service. On connection, the binder is wrapped by
 * AidlInterfaceFactory.asInterface and given to a new FriendNoteUpdater, which is stored in the
 * activity's noteUpdater field.
 */
package com.tordalia.client.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tordalia.client.aidl.AidlInterfaceFactory;
import com.tordalia.client.adapter.FriendNoteUpdater;

class CarServiceConnection implements ServiceConnection {

	final CarFriendInfoActivity activity;

	CarServiceConnection(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.i(activity.className, "called onServiceConnected()");
		activity.noteUpdater = new FriendNoteUpdater(AidlInterfaceFactory.asInterface(service));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.i(activity.className, "called onServiceDisconnected()");
	}
}
