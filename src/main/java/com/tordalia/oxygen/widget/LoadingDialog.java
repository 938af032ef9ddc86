/*
 * ProgressDialog subclass whose static show creates the dialog, sets its message, cancelability
 * and cancel listener, shows it and returns it so the caller can dismiss it later.
 */
package com.tordalia.oxygen.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A spinner with the request's title as its message. */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog show(Context context, String title, String tag, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(title);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
