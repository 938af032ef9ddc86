/*
 * Network handler that turns OFNetHandler events into NetResultCallback calls on the manager's
 * current callback. Failure and finish events pass straight through. A success is split by the
 * server's result code.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

class NetCallbackHandler extends OFNetHandler {
	final NetTaskManager manager;

	NetCallbackHandler(NetTaskManager taskManager) {
		manager = taskManager;
	}

	@Override
	public void onFailure(OFNetMessage message) {
		manager.callback.onFailure(message);
	}

	@Override
	public void onFinish(OFNetMessage message) {
		manager.callback.onFinish(message);
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		// The result code is taken from responsebean when one was parsed and from rjson otherwise;
		// 0 leads to onSuccess, and any other value leads to onResultError.
		if (message.responsebean != null) {
			if (message.responsebean.result == 0) {
				manager.callback.onSuccess(message);
			} else {
				manager.callback.onResultError(message);
			}
		} else {
			if (message.rjson.result == 0) {
				manager.callback.onSuccess(message);
			} else {
				manager.callback.onResultError(message);
			}
		}
	}
}
