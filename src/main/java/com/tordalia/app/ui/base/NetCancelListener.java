/*
 * Listens for a loading dialog being cancelled and then stops the request that has the same tag.
 */
package com.tordalia.app.ui.base;

import android.content.DialogInterface;

class NetCancelListener implements DialogInterface.OnCancelListener {
	final NetTaskManager manager;
	private final String requestTag;

	NetCancelListener(NetTaskManager taskManager, String tag) {
		manager = taskManager;
		requestTag = tag;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The callback hears about the cancellation before the worker threads with this tag are
		// told to stop.
		manager.callback.onCancelled(requestTag);
		manager.cancelByTag(requestTag);
	}

}
