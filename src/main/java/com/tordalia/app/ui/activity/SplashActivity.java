/*
 * Runs startup: it sends "init", stores the server configuration in shared preferences, then signs
 * in with the saved credentials or sends the user to the login screen. onSuccess and onResultError
 * route responses by thread name. A successful init leads to saveSysConfig and then autoLogin, and
 * a successful signin saves the login data, syncs the push id and opens the home page. An init
 * error with result 511 offers an optional or forced update, depending on "isForce". Any other
 * init error, and any network failure, shows a dialog whose confirm closes the screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.AppManager;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.f.AppPreferences;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.util.StringUtils;
import com.tordalia.oxygen.callback.DownloadTask;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivtiy {

	String userName, password;
	AppPreferences appConfig;

	private void requestSignin(String userName, String password) {
		requestNetWithKey("", "signin");
		requestNet("signin", PackagePostData.signin(userName, password), SigninBean.class);
	}

	private void requestInit() {
		requestNet("init", PackagePostData.init(), null);
	}

	/**
	 * Commits before appConfig.reload so the reloaded config sees the new values before login
	 * starts. A missing "VecIconDomain" is allowed and leaves an empty prefix. Any other missing
	 * required key throws JSONException, which skips the commit and autoLogin, so startup stops
	 * here.
	 */
	void saveSysConfig(ResultJson rj) {
		try {
			JSONObject obj = rj.detail.getJSONObject("sysConfig");
			SharedPreferences perf = AppPreferences.getPreferences(this);
			SharedPreferences.Editor editor = perf.edit();
			String preDomain = "";
			try {
				preDomain = obj.getString("VecIconDomain");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The domain is prefixed to each path, so domain "D" and path "/p.png" are stored as
			// "D/p.png".
			editor.putString("vehicle_picUrl", preDomain + obj.getString("VecIconPath"));
			editor.putString("insuranceLogoPath", preDomain + obj.getString("InsuranceLogoPath"));
			editor.putString("emailMsg", rj.detail.getString("emailMsg"));
			editor.putString("smsMsg", rj.detail.getString("smsMsg"));

			editor.putString("moreExamDetail", obj.getString("moreExamDetail"));
			// optString stores an empty string when "pinganNavi" is missing, instead of aborting.
			editor.putString("pinganNavi", obj.optString("pinganNavi"));

			editor.commit();
			appConfig.reload();

			autoLogin();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void autoLogin() {
		userName = MyApplication.getStatusHelper().userName;
		password = MyApplication.getStatusHelper().password;
		// The "demo" account, matched without regard to case, never signs in on its own and always
		// goes to the login screen.
		if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password) || userName.equalsIgnoreCase("demo")) {
			startActivity(new Intent(SplashActivity.this, LoginActivity.class));
			finish();
		} else
			requestSignin(userName, password);
	}

	private void showUpdateDialog(final ResultJson rj) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.update_tip));
		dialog.setMessage(getString(R.string.update_new_version));
		dialog.setConfirmListener(new SplashDismissClickListener(this, dialog, rj));

		dialog.setCancelText(getString(R.string.skip));
		dialog.setCancelListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// skipping the update continues the normal startup
				saveSysConfig(rj);
			}
		});
		dialog.show();
	}

	void downloadUpdate(ResultJson rj) {
		try {
			JSONObject json = rj.detail.getJSONObject("update");
			String filePath = json.getString("filePath");
			Log.e(className, "update filepath=" + filePath);
			DownloadTask downloadTask = new DownloadTask(this);
			// The file is saved as "updata.apk"; the callback goes on with autoLogin whatever the
			// download result.
			downloadTask.execute(filePath, "updata.apk");
			downloadTask.setCallback(new DownloadTask.DownloadTaskCallback() {

				@Override
				public void onResult(DownloadTask.CallBackInfo info) {
					autoLogin();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void uploadPushId() {
		// Despite the variable name, this holds the push id.
		String carInfo = MyApplication.getStatusHelper().pushId;
		String data = PackagePostData.syncPushId(MyApplication.getStatusHelper().userId, carInfo, 0);
		// Sent to saasApiUrl instead of the default endpoint; the reply is handled in onSuccess
		// under "syncPushId".
		requestNetFull("", "syncPushId", MyApplication.saasApiUrl, data, null, null);
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		super.onResultError(netMessage);
		if ("init".equals(netMessage.threadName)) {
			ResultJson rjson = netMessage.rjson;
			// 511: a newer version is available
			if (rjson.result == 0x01ff) {
				try {
					int isForce = rjson.detail.getJSONObject("update").getInt("isForce");
					// isForce 0 gives a dialog with a skip option; any other value gives the
					// forced dialog.
					if (isForce == 0) {
						showUpdateDialog(rjson);
					} else {
						showForceUpdateDialog(rjson);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				String message = rjson.resultNote;
				showRemindDialog(message);
			}
		} else if ("signin".equals(netMessage.threadName)) {
			// A failed signin opens the login screen but does not finish this one.
			startActivity(new Intent(SplashActivity.this, LoginActivity.class));
		}
	}

	public void showForceUpdateDialog(final ResultJson rj) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.update_tip));
		dialog.setMessage(getString(R.string.update_force_version));
		// Only a confirm listener is set, so the update cannot be skipped from this dialog.
		dialog.setCancelText("");
		dialog.setConfirmListener(new SplashDismissClickListener(this, dialog, rj));
		dialog.show();
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		// Does not call super, so every network failure, for init or signin, ends in the remind
		// dialog.
		String message = netMessage.errors;
		showRemindDialog(message);
	}

	public void showRemindDialog(String msg) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMessage(msg);
		dialog.setCancelText("");
		dialog.setConfirmListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Confirming closes the splash screen, so startup does not continue past an init
				// error.
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		if ("init".equals(netMessage.threadName)) {
			saveSysConfig(netMessage.rjson);
		} else if ("signin".equals(netMessage.threadName)) {
			LoginActivity.saveLoginInfo((SigninBean) netMessage.responsebean, SplashActivity.this, userName, password);

			uploadPushId();

			Intent intent = new Intent(SplashActivity.this, HomePageActivity.class);
			startActivity(intent);
			finish();
		} else if ("syncPushId".equals(netMessage.threadName)) {

			((MyApplication)getApplication()).startMessagePolling();
		}
	}

	@Override
	public void onBackPressed() {
		// Back calls the app-wide exit instead of the default back handling.
		AppManager.getInstance().exit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		appConfig = MyApplication.getLocationHelper();
		requestInit();
	}
}
