/*
 * Covers the splash screen's start-up request and where it leads. A plain success without a stored
 * account opens the login, and an update result offers a version dialog. Any other result shows
 * the server's reason in a dialog, and a stored account signs in and opens the home page. Each
 * test registers its init reply before start() builds the activity, and started() reads the next
 * activity the splash launched.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * The shared config part of an init reply. Its icon domain and path join into the picture
	 * server address checked in the first test.
	 */
	static final String CONFIG = "\"sysConfig\":{\"VecIconDomain\":\"http://h/\",\"VecIconPath\":\"v/\",\"InsuranceLogoPath\":\"i/\",\"moreExamDetail\":\"m\"},\"emailMsg\":\"e\",\"smsMsg\":\"s\"";

	SplashActivity splash;

	void start() {
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	ConfirmDialog awaitDialog() throws Exception {
		// The dialog only appears after the init reply is handled, so the test waits for it.
		BackendRule.await(() -> ShadowDialog.getLatestDialog() != null);
		return (ConfirmDialog) ShadowDialog.getLatestDialog();
	}

	String started() {
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	/** Stores an account the way a sign-in does. */
	static void storeAccount(String name, String password) {
		SigninBean bean = new SigninBean();
		bean.detail = new SigninBean.Detail();
		bean.detail.userId = "7";
		LoginActivity.saveLoginInfo(bean, RuntimeEnvironment.getApplication(), name, password);
	}

	@Test
	public void initSavesConfigAndOpensLoginWithoutAccount() throws Exception {
		backend.reply("init", "{\"result\":0,\"detail\":{" + CONFIG + "}}");
		start();
		BackendRule.await(() -> splash.isFinishing());
		assertEquals("http://h/v/", MyApplication.getLocationHelper().picServerUrl);
		assertEquals(LoginActivity.class.getName(), started());
		// Without a stored account no sign-in request is made.
		assertNull(backend.server.last("signin"));
	}

	@Test
	public void updateOfferedAndSkipGoesOn() throws Exception {
		// Result 511 carries update data, and isForce 0 is the case where the dialog can be
		// skipped.
		backend.reply("init", "{\"result\":511,\"detail\":{\"update\":{\"isForce\":0,\"filePath\":\"http://127.0.0.1:18080/a.apk\"}," + CONFIG + "}}");
		start();
		ConfirmDialog dialog = awaitDialog();
		assertEquals(splash.getString(R.string.update_new_version), ((TextView) dialog.findViewById(IdRes.message)).getText().toString());
		// button2 declines the update, and start-up continues to the login.
		dialog.findViewById(IdRes.button2).performClick();
		assertEquals(LoginActivity.class.getName(), started());
	}

	@Test
	public void otherResultShowsTheReasonAndFinishes() throws Exception {
		backend.reply("init", "{\"result\":2,\"resultNote\":\"closed\"}");
		start();
		ConfirmDialog dialog = awaitDialog();
		assertEquals("closed", ((TextView) dialog.findViewById(IdRes.message)).getText().toString());
		// Confirming the reason also finishes the splash.
		dialog.getConfirmButton().performClick();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void storedAccountSignsInAndOpensHomePage() throws Exception {
		storeAccount("li", "pw");
		backend.reply("init", "{\"result\":0,\"detail\":{" + CONFIG + "}}").reply("signin", "{\"result\":0,\"detail\":{\"userId\":\"8\"}}")
				.reply("syncPushId", "{\"result\":0}");
		start();
		AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
		// Waits until an alarm is scheduled, which this path is expected to do before the checks
		// below. The sign-in reply's userId 8 must then be sent to syncPushId.
		BackendRule.await(() -> shadowOf(alarms).getNextScheduledAlarm() != null);
		JSONObject signin = backend.sent("signin");
		assertEquals("li", signin.getString("userName"));
		assertEquals("pw", signin.getString("password"));
		assertEquals("8", backend.sent("syncPushId").getString("userId"));
		assertEquals(HomePageActivity.class.getName(), started());
	}
}
