/*
 * Connects the XMPP service binding to CarNetMainActivity: on connect it wraps the binder in a
 * FriendNoteUpdater and registers the activity's callback; on disconnect it only logs.
 */
package com.tordalia.client.ui.tab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tordalia.client.adapter.FriendNoteUpdater;
import com.tordalia.client.aidl.AidlInterfaceFactory;

class XmppServiceConnection implements ServiceConnection {
	private final CarNetMainActivity activity;

	XmppServiceConnection(CarNetMainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.i("MainActivity", "called onServiceConnected()");
		// Each connection replaces the proxy. Because a disconnect leaves the old proxy in place,
		// sendMessage's checks are all that stand before its use.
		activity.serviceProxy = new FriendNoteUpdater(AidlInterfaceFactory.asInterface(service));
		activity.serviceProxy.registerCallback(activity.serviceCallback);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.i("MainActivity", "called onServiceDisconnected()");
	}
}
