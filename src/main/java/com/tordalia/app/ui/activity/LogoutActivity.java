/*
 * Lists the accounts saved in LoginUserDatabase and signs in again as a chosen one. onCreate loads
 * the stored accounts into AccountListAdapter, and the list and the delete dialog pass their work
 * to separate listener classes. A reply tagged "signin" saves the profile through
 * LoginActivity.saveLoginInfo, saves currentAccount again, syncs the push id and opens home with
 * the back stack cleared. A failed or rejected sign-in opens LoginActivity instead. A successful
 * push sync stops message polling and starts it again.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.c.AccountEntry;
import com.tordalia.app.c.LoginUserDatabase;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.client.data.AppSettings;
import com.tordalia.oxygen.widget.ConfirmDialog;

import java.util.ArrayList;

public class LogoutActivity extends BaseActivtiy {

	ArrayList<AccountEntry> accounts;
	LoginUserDatabase accountStore;
	AccountListAdapter accountAdapter;
	private ListView accountListView;

	/**
	 * Must be non-null when a "signin" reply arrives, because onSuccess reads its name and
	 * password.
	 */
	AccountEntry currentAccount;
	ConfirmDialog deleteConfirmDialog;

	/**
	 * LoginActivity reads isBack as its isBackFromLogout flag: true turns back there into a normal
	 * back instead of the double-press exit.
	 */
	void gotoLogin(boolean isBack) {
		Intent intent = new Intent(LogoutActivity.this, LoginActivity.class);
		intent.putExtra("isBack", isBack);
		startActivity(intent);
	}

	public void showDeleteAccountDialog() {
		// The dialog is built once and reused on later calls.
		if (deleteConfirmDialog == null) {
			deleteConfirmDialog = new ConfirmDialog(this);
			deleteConfirmDialog.setTitle(R.string.remind);
			deleteConfirmDialog.setMessage(R.string.isdelaccount);
			deleteConfirmDialog.setConfirmListener(new AccountDeleteClickListener(this));
		}
		deleteConfirmDialog.show();
	}

	@Override
	public void onResultError(OFNetMessage msg) {
		if (msg.threadName.equals("signin")) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	public void syncPushIdRequest() {
		String carInfo = MyApplication.getStatusHelper().pushId;
		String jsonString = PackagePostData.syncPushId(MyApplication.getStatusHelper().userId, carInfo, 0);
		requestNetFull("", "syncPushId", MyApplication.saasApiUrl, jsonString, null, null);
	}

	@Override
	public void onFailure(OFNetMessage msg) {
		if (msg.threadName.equals("signin")) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void onSuccess(OFNetMessage msg) {
		if (msg.threadName.equals("signin")) {
			// 保存登录信息到SharedPreference
			LoginActivity.saveLoginInfo((SigninBean) msg.responsebean, this, currentAccount.getName(), currentAccount.getPassword());
			// The store is opened and closed around each use rather than held open.
			accountStore.open(this);
			accountStore.saveUser(currentAccount);
			accountStore.close();
			accountAdapter.notifyDataSetChanged();
			// 请求信息推送
			syncPushIdRequest();
			AppSettings.saveUserName(getBaseContext(), currentAccount.getName());
			Intent intent = new Intent(this, HomePageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else if (msg.threadName.equals("syncPushId")) {
			MyApplication application = (MyApplication) getApplication();
			// Stopping before starting restarts polling after the account switch, where
			// LoginActivity only starts it.
			application.stopMessagePolling();
			application.startMessagePolling();
		}
	}

	@Override
	public void onBackPressed() {
		// Back only closes this screen; there is no double-press exit here.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.logout);
		this.setActionBarTitle(getString(R.string.accountmag));

		this.setRightTextButton(R.string.addaccount, new LogoutButtonClickListener(this));

		accountListView = (ListView) this.findViewById(R.id.userlist);

		accountStore = new LoginUserDatabase();
		accountStore.open(this);
		accounts = accountStore.getUsers();
		accountStore.close();
		accountAdapter = new AccountListAdapter(this, accounts);
		accountListView.setAdapter(accountAdapter);
		accountListView.setOnItemClickListener(new AccountItemClickListener(this));
		accountListView.setOnItemLongClickListener(new AccountItemLongClickListener(this));
	}
}
