/*
 * Signs a user in, either with typed credentials or a fixed guest account, and sends the app
 * onward once the server accepts. A tap on login or guest fills the username and password fields
 * and sends a request tagged "signin". onSuccess matches that tag, saves the profile to app
 * preferences and the local account database, then sends a push-id sync tagged "syncPushId", whose
 * success starts message polling. After sign-in the help pager is shown for a result, or
 * HomePageActivity opens directly, and a help result also leads home. Back exits the whole app on
 * a second press, unless the screen was opened from account management with the "isBack" extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.c.AccountEntry;
import com.tordalia.app.c.LoginUserDatabase;
import com.tordalia.app.f.AppData;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.client.data.AppSettings;

public class LoginActivity extends BaseActivtiy {

	EditText userNameEdit;
	EditText passwordEdit;

	/**
	 * Request code for the help pager; onActivityResult uses it to tell the help result apart from
	 * other results.
	 */
	private static int helpRequestCode = 300;

	/**
	 * Read once in onCreate from the "isBack" extra; when true, back behaves normally instead of
	 * using the double-press exit.
	 */
	private boolean isBackFromLogout;

	/**
	 * Set by the first back press; while it is true, the next back press exits the app.
	 * LoginFlagResetTask is posted to run 2000 ms after it is set.
	 */
	boolean backPressedOnce = false;

	/**
	 * 保存登录信息我们使用apppreference, 这样的话, 全局登录时, 我们可以任意访问里面的值.
	 */
	public static void saveLoginInfo(SigninBean bean, Context context, String userName, String password) {
		// Writes every field into one editor and commits synchronously, so a screen that reads
		// these keys after this returns sees the new values. bean.detail must be non-null, since
		// every line dereferences it.
		SharedPreferences.Editor e = AppData.getPreferences(context).edit();
		e.putString("username", userName);
		e.putString("password", password);
		e.putString("userId", bean.detail.userId);
		e.putString("mobile", bean.detail.mobile);
		e.putString("nickName", bean.detail.nickName);
		e.putString("realName", bean.detail.realName);
		e.putString("email", bean.detail.email);
		e.putString("userType", bean.detail.userType);
		e.putString("corpId", bean.detail.corpId);
		e.putString("corpName", bean.detail.corpName);
		e.putString("deptId", bean.detail.deptId);
		e.putString("deptName", bean.detail.deptName);
		e.putString("provinceId", bean.detail.provinceId);
		e.putString("provinceName", bean.detail.provinceName);
		e.putString("cityId", bean.detail.cityId);
		// cityName is written only when it is non-empty, so a city name saved by an earlier
		// sign-in stays when the server sends none.
		if (!TextUtils.isEmpty(bean.detail.cityName)) {
			e.putString("cityName", bean.detail.cityName);
		}
		e.putString("longitude", bean.detail.longitude);
		e.putString("latitude", bean.detail.latitude);

		e.putString("defaultPrivObjId", bean.detail.defaultPrivObjId);
		e.putString("privLpno", bean.detail.privLpno);
		e.putString("privIdName", bean.detail.privIdName);

		// The push id comes from the device, not from the server response.
		e.putString("pushId", StringUtils.getDeviceId2(context));

		e.putString("operatorDeptId", bean.detail.operatorDeptId);
		e.putString("operatorCorpId", bean.detail.operatorCorpId);

		e.putString("vspId", bean.detail.vspId);
		e.putString("authId", bean.detail.authId);
		e.putString("isBind", bean.detail.isBind);

		e.putString("openAccessorySet", bean.detail.openAccessorySet);
		e.putString("openResuceSet", bean.detail.openResuceSet);
		e.putString("openSendDangerSet", bean.detail.openSendDangerSet);
		e.commit();
	}

	/**
	 * Set by onClickLogin or onClickGuest just before signin and read back in onSuccess to store
	 * the account, so they hold the credentials of the last request sent.
	 */
	String username;
	String password;

	private void signin(String id, String pwd) {
		// The tag "signin" used here and in requestNet is what onSuccess compares msg.threadName
		// against.
		this.requestNetWithKey("", "signin");
		String jsonString = PackagePostData.signin(id, pwd);
		requestNet("signin", jsonString, SigninBean.class);
	}

	private boolean shouldShowHelp() {
		// Help is due only when the status helper reports statusCodes of 1; any other value goes
		// straight home.
		return MyApplication.getStatusHelper().statusCodes == 1;
	}

	private void showHelpPage() {
		startActivityForResult(new Intent(this, MainHelpPagerActivity.class), helpRequestCode);
		this.overridePendingTransition(0, 0);
	}

	public void syncPushId() {
		String carInfo = MyApplication.getStatusHelper().pushId;
		// Sends the status helper's user id and push id; the reply reaches onSuccess under the tag
		// "syncPushId".
		String jsonString = PackagePostData.syncPushId(MyApplication.getStatusHelper().userId, carInfo, 0);
		requestNetFull("", "syncPushId", MyApplication.saasApiUrl, jsonString, null, null);
	}

	@Override
	public void onResultError(OFNetMessage msg) {
		super.onResultError(msg);
	}

	public void goToHomePage() {
		Intent intent = new Intent(this, HomePageActivity.class);
		// CLEAR_TOP plus finish keeps the login screen off the back stack, so back from home does
		// not return here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onFailure(OFNetMessage msg) {
		super.onFailure(msg);
	}

	@Override
	public void onSuccess(OFNetMessage msg) {
		super.onSuccess(msg);
		if ("signin".equals(msg.threadName)) {
			// 保存登录信息到SharedPreference
			saveLoginInfo((SigninBean) msg.responsebean, this, username, password);
			// 请求推送
			syncPushId();
			// The profile preferences are saved before the push sync and the account record, and
			// the help-or-home choice comes last, after everything is stored. A fresh database
			// object is opened and closed around the single save.
			AccountEntry account = new AccountEntry(username, password);
			LoginUserDatabase database = new LoginUserDatabase();
			database.open(this);
			database.saveUser(account);
			database.close();
			AppSettings.saveUserName(getBaseContext(), username);
			// 判断是否需要显示新版本帮助页面
			if (shouldShowHelp()) {
				showHelpPage();
			} else {
				goToHomePage();
			}
		} else if ("syncPushId".equals(msg.threadName)) {
			((MyApplication) (getApplication())).startMessagePolling();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 returns a login name and password in the extras "loginName" and
		// "passWord", which fill the fields; a null intent leaves the fields unchanged.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (data != null) {
				userNameEdit.setText(data.getStringExtra("loginName"));
				passwordEdit.setText(data.getStringExtra("passWord"));
			}
		} else if (requestCode == helpRequestCode && resultCode == RESULT_OK) {
			// Leaving the help pager with RESULT_OK leads home; any other result code keeps the
			// login screen.
			goToHomePage();
		}
	}

	@Override
	public void onBackPressed() {
		if (this.isBackFromLogout) {
			super.onBackPressed();
		} else {
			if (backPressedOnce) {
				// 完全退出应用
				AppManager.getInstance().exitApp();
			} else {
				backPressedOnce = true;
				Toast.makeText(this, getString(R.string.double_back_exit), Toast.LENGTH_SHORT).show();
				// The first press only sets the flag and shows a hint; a second press before
				// LoginFlagResetTask runs exits the app.
				new Handler().postDelayed(new LoginFlagResetTask(this), 2000);
			}
		}
	}

	public void onClickGuest(View v) {
		// Guest sign-in uses a fixed account instead of the edit fields and goes through the same
		// onSuccess path, so it is saved like a typed account.
		username = "demo";
		password = "000000";

		signin(username, password);
	}

	public void onClickLogin(View view) {
		username = userNameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// Both values are trimmed first, so input made only of spaces counts as empty and no
		// request is sent.
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.input_username, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
			return;
		}

		signin(username, password);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// Defaults to false when the extra is absent, which gives the double-press exit.
		isBackFromLogout = getIntent().getBooleanExtra("isBack", false);

		actionBar.getLeftButton().setVisibility(View.GONE);

		actionBar.setTitle(R.string.login);
		actionBar.setRightText(R.string.register_title, new RegisterClickListener(this));
		userNameEdit = (EditText) findViewById(R.id.et_userName);
		passwordEdit = (EditText) findViewById(R.id.et_password);

		((TextView) findViewById(R.id.tx_findPsw)).setOnClickListener(new FindPassClickListener(this));

	}

}
