/*
 * Binder returned to clients that bind to MessageService; it keeps a reference to that service and
 * passes transactions to the default Binder handling unchanged.
 */
package com.tordalia.app.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder机制实现服务绑定
 */
class MessageBinder extends Binder {

	final MessageService service;

	MessageBinder(MessageService service) {
		this.service = service;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}
}
