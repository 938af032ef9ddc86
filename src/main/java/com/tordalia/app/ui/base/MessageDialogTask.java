/*
 * Runnable that shows a text message for the activity through the shared ToastHelper instance.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.ui.view.common.ToastHelper;

class MessageDialogTask implements Runnable {
	final BaseActivtiy activity;
	private final String message;

	MessageDialogTask(BaseActivtiy baseActivity, String text) {
		activity = baseActivity;
		message = text;
	}

	@Override
	public void run() {
		ToastHelper.getInstance().show(activity, message);
	}
}
