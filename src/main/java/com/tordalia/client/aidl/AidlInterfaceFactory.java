/*
 * Declares, as an abstract Binder, the roster and connection operations that the service's binder
 * must provide. Clients reach it by casting the IBinder they get when binding. Callbacks register
 * as ServiceCallback2 to hear of roster changes.
 */
package com.tordalia.client.aidl;

import android.os.Binder;
import android.os.IBinder;

/**
 * The roster and connection binder of XMPPService (bound from this process only).
 */
public abstract class AidlInterfaceFactory extends Binder {
	public static AidlInterfaceFactory asInterface(IBinder binder) {
		// This is a plain cast, so it holds only for the binder object itself, as in a binding
		// within one process; a proxy from another process would throw ClassCastException.
		return (AidlInterfaceFactory) binder;
	}

	public abstract int getConnectionStatus();

	public abstract void removeRosterItem(String jid);

	public abstract void renameRosterItem(String jid, String name);

	public abstract void addRosterItem(String user, String name, String group);

	public abstract String getJid();

	public abstract void requestAuthorization(String jid, String message);

	public abstract void rejectAuthorization(String jid);

	public abstract void disconnect();

	public abstract void addRosterGroup(String group);

	public abstract void resetConnection();

	public abstract boolean updateCard(String card);

	public abstract void connect();

	public abstract String getVXinCardString();

	public abstract void registerRosterCallback(ServiceCallback2 callback);

	public abstract void unregisterRosterCallback(ServiceCallback2 callback);
}
