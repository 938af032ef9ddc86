/*
 * Base class for request callbacks. All three hooks do nothing by default, so subclasses override
 * only the ones they need.
 */
package com.tordalia.app.net;

import android.os.Message;

/**
 * Receives a request's outcome on the thread that created it: onSuccess or onFailure, then onFinish.
 */
public abstract class OFNetHandler {
	static final int SUCCESS = 0, FAILURE = 1;
	final OFNetHandlerForwarder forwarder = new OFNetHandlerForwarder(this);

	public void onSuccess(OFNetMessage message) {
	}

	public void onFailure(OFNetMessage message) {
	}

	public void onFinish(OFNetMessage message) {
	}

	public void handleMessage(Message msg) {
		OFNetMessage message = (OFNetMessage) msg.obj;
		if (msg.what == SUCCESS) {
			onSuccess(message);
		} else {
			onFailure(message);
		}
		// onFinish runs after either branch, so cleanup placed there always happens.
		onFinish(message);
	}
}
