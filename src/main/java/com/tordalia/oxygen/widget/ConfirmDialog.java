/*
 * Builds a dialog without a title bar from LayoutRes.of_alert_dialog, stretches it to full width
 * and looks up its two buttons once in the constructor. Both buttons use this dialog as their
 * click handler. The handler picks the confirm or cancel listener by comparing the clicked view,
 * and it always dismisses afterwards, so listeners need not close the dialog themselves. The
 * title, message and body are filled in later through views found by their IdRes ids.
 */
package com.tordalia.oxygen.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.LayoutRes;

/**
 * Dialog with a title, a message or a body layout, and a confirm and a cancel button; each
 * button runs its listener, if one is set, and then closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final Button confirmButton, cancelButton;
	private View.OnClickListener confirmListener, cancelListener;

	public ConfirmDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView, because the platform rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.of_alert_dialog);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		confirmButton = (Button) findViewById(IdRes.button1);
		cancelButton = (Button) findViewById(IdRes.button2);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		((TextView) findViewById(IdRes.alertTitle)).setText(title);
	}

	public void setMessage(CharSequence message) {
		TextView view = (TextView) findViewById(IdRes.message);
		view.setText(message);
		// The message view is only made visible here, so a dialog that never gets a message keeps
		// whatever visibility its layout gives that view.
		view.setVisibility(View.VISIBLE);
	}

	public void setMessage(int resId) {
		setMessage(getContext().getText(resId));
	}

	/**
	 * Inflates the layout below the message; findViewById then finds its views.
	 */
	public void setBodyLayout(int layoutId) {
		getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(IdRes.customPanel));
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelListener = listener;
	}

	/**
	 * Null or empty text hides the cancel button.
	 */
	public void setCancelText(CharSequence text) {
		cancelButton.setText(text);
		cancelButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public Button getConfirmButton() {
		return confirmButton;
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the confirm button counts as cancel.
		View.OnClickListener listener = v == confirmButton ? confirmListener : cancelListener;
		if (listener != null) {
			listener.onClick(v);
		}
		dismiss();
	}
}
