/*
 * Base for roster callbacks: a local Binder that serves as its own IInterface binder.
 */
package com.tordalia.client.aidl;

import android.os.Binder;
import android.os.IBinder;

/**
 * A roster callback living in the binding activity.
 */
public abstract class ServiceCallback extends Binder implements ServiceCallback2 {
	@Override
	public IBinder asBinder() {
		return this;
	}
}
