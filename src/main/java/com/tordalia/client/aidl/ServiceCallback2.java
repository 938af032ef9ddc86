/*
 * The single roster-changed notification that registered listeners receive.
 */
package com.tordalia.client.aidl;

import android.os.IInterface;

/**
 * Told by XMPPService when the roster changes.
 */
public interface ServiceCallback2 extends IInterface {
	void rosterChanged();
}
