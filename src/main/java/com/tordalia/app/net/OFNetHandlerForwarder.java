/*
 * Android Handler that hands every message delivered on its looper straight to the wrapped
 * OFNetHandler.
 */
package com.tordalia.app.net;

import android.os.Handler;
import android.os.Message;

/** 消息分发器 */
class OFNetHandlerForwarder extends Handler
{
	final OFNetHandler handler;
	
	OFNetHandlerForwarder(OFNetHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void handleMessage(Message msg) {
		handler.handleMessage(msg);
	}
}
