/*
 * Sends a password-reset request from a form with login name, phone and mail fields. A click on
 * the send button runs isInputValid, which requires a login name and a phone number; sendReset
 * then shows a progress message under the "passReset" key and posts the reset data, with
 * resetType, to MyApplication.saasApiUrl. When the reply comes back, onSuccess shows the message
 * from the server in a confirm dialog.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.PassResetBean;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class FindPassActivity extends BaseActivtiy implements View.OnClickListener {
	private EditText loginNameEdit;
	private EditText phoneEdit;
	private EditText mailEdit;
	private Button sendButton;
	private LinearLayout phoneLayout;
	private LinearLayout mailLayout;
	/**
	 * Sent as the reset type with every request; no shown code changes it from 0.
	 */
	private int resetType = 0;

	private boolean isInputValid() {
		// Inputs are trimmed, so a field with only spaces counts as empty; the first empty field
		// shows its toast and stops the check.
		if (StringUtils.isEmpty(loginNameEdit.getText().toString().trim())) {
			toastOnUiThread(getString(R.string.writeUseName));
			return false;
		}
		// The mail field is not checked and may be sent empty.
		if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			toastOnUiThread(getString(R.string.writeUsePhone));
			return false;
		}

		return true;
	}

	public void sendReset(String loginName, String mobilePhone, String mailAddress) {
		// The progress message and the request share the "passReset" tag.
		requestNetWithKey(getString(R.string.passDoing), "passReset");
		String reset = PackagePostData.userPasswordReset(loginName, resetType, mobilePhone, mailAddress);
		requestNetWithTag("passReset", MyApplication.saasApiUrl, reset, PassResetBean.class);
	}

	@Override
	public void onSuccess(OFNetMessage msg) {
		super.onSuccess(msg);
		// Only the "passReset" reply opens the dialog, after the base class has handled the
		// message.
		if ("passReset".equals(msg.threadName)) {
			PassResetBean passResetBean = (PassResetBean) msg.responsebean;
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(R.string.remind);
			dialog.setMessage(passResetBean.detail.msg);
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(sendButton)) {
			if (isInputValid()) {
				sendReset(loginNameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(), mailEdit.getText().toString().trim());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_psw);
		setActionBarTitle(getString(R.string.forgetPass));
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		mailLayout = (LinearLayout) findViewById(R.id.ll_mail);

		loginNameEdit = (EditText) findViewById(R.id.et_loginName);
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		mailEdit = (EditText) findViewById(R.id.et_mailaddress);
		sendButton = (Button) findViewById(R.id.btn_sendPsw);
		sendButton.setOnClickListener(this);

	}
}
