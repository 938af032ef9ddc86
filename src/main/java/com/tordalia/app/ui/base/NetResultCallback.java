/*
 * Set of callbacks through which a NetTaskManager reports each outcome of a tagged network
 * request.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.net.OFNetMessage;

/**
 * 封装网络请求的回调方法
 */
public abstract interface NetResultCallback {
	public abstract void onFailure(OFNetMessage msg);
	public abstract void onCancelled(String requestTag);
	public abstract void onSuccess(OFNetMessage msg);
	/**
	 * NetCallbackHandler calls this when a response arrived but its result code is not 0.
	 */
	public abstract void onResultError(OFNetMessage msg);
	public abstract void onFinish(OFNetMessage msg);
}
