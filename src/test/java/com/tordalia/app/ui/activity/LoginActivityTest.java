/*
 * Runs the login screen as the splash opens it when no account is stored, with the backend's
 * signin replies canned. A good sign-in must send the name and register the push id for the
 * returned user. It must also save the account in the preferences and the login database, then
 * open the help pager, whose last page leads on to the home page. Bad input is caught locally or
 * reported with the server's note. The forgot-password screen shows the server's message in a
 * confirm dialog.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.c.AccountEntry;
import com.tordalia.app.c.LoginUserDatabase;
import com.tordalia.app.f.AppData;
import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	LoginActivity login;

	/** The login screen as the splash opens it with no stored account. */
	static LoginActivity open(BackendRule backend) throws Exception {
		// The splash needs the init reply before it moves on, and CONFIG is its shared config
		// body.
		backend.reply("init", "{\"result\":0,\"detail\":{" + SplashActivityTest.CONFIG + "}}");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash finishes as it hands over, and the intent it started is the one the login
		// screen is built from.
		BackendRule.await(() -> splash.isFinishing());
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	void signIn(String name, String password) {
		((EditText) login.findViewById(R.id.et_userName)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void goodCredentialsSaveTheAccountAndOpenWhatsNewThenHome() throws Exception {
		login = open(backend);
		// syncPushId is sent only after signin succeeds, so waiting for it means the whole sign-in
		// has run.
		backend.reply("signin", "{\"result\":0,\"detail\":{\"userId\":\"8\"}}").reply("syncPushId", "{\"result\":0}");
		signIn("li", "pw");
		BackendRule.await(() -> backend.server.last("syncPushId") != null);
		assertEquals("li", backend.sent("signin").getString("userName"));
		assertEquals("8", backend.sent("syncPushId").getString("userId"));
		assertEquals("li", AppData.getPreferences(login).getString("username", ""));
		LoginUserDatabase db = new LoginUserDatabase();
		db.open(login);
		AccountEntry saved = db.getUsers().get(0);
		db.close();
		// Name and password are joined into one string so that one assert checks both.
		assertEquals("li pw", saved.getName() + " " + saved.getPassword());

		Intent next = shadowOf(login).getNextStartedActivity();
		MainHelpPagerActivity help = Robolectric.buildActivity(MainHelpPagerActivity.class, next).setup().get();
		// Jumps straight to the third page with no animation, and idling the main looper lets the
		// pager attach that page's fragment.
		help.pager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
		// tag finds page 2.
		Fragment last = help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		last.getView().findViewById(R.id.btn_help).performClick();
		assertTrue(help.isFinishing());
		// The help pager's result is handed back to login by hand, and only then does login open
		// the home page.
		shadowOf(login).receiveResult(next, shadowOf(help).getResultCode(), null);
		assertEquals(HomePageActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The default of 1 makes this check meaningful, because 0 can only come from a stored
		// value under key 1.1_li.
		assertEquals(0, AppData.getPreferences(login).getInt("1.1_li", 1));
	}

	@Test
	public void wrongCredentialsShowTheServerNoteAndEmptyFieldIsCaught() throws Exception {
		login = open(backend);
		signIn("li", "");
		// An empty password fails before any request is made, so the server has seen no signin.
		assertEquals(login.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
		assertNull(backend.server.last("signin"));

		// A nonzero result with a resultNote is the failure case, and the note itself is what the
		// toast must show.
		backend.reply("signin", "{\"result\":2,\"resultNote\":\"bad password\"}");
		signIn("li", "x");
		BackendRule.await(() -> "bad password".equals(ShadowToast.getTextOfLatestToast()));
		// A failed sign-in starts no activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void passwordResetShowsTheServerMessage() throws Exception {
		login = open(backend);
		backend.reply("userPasswordReset", "{\"result\":0,\"detail\":{\"msg\":\"mail sent\"}}");
		login.findViewById(R.id.tx_findPsw).performClick();
		Activity a = Robolectric.buildActivity(FindPassActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) a.findViewById(R.id.et_loginName)).setText("li");
		((EditText) a.findViewById(R.id.et_phoneNum)).setText("13800000000");
		a.findViewById(R.id.btn_sendPsw).performClick();
		BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertEquals("mail sent", ((TextView) ShadowDialog.getLatestDialog().findViewById(IdRes.message)).getText().toString());
		JSONObject p = backend.sent("userPasswordReset");
		// The request must carry the user name, the mobile number and a flag of 0.
		assertEquals("li 13800000000 0", p.getString("userName") + " " + p.getString("mobile") + " " + p.getString("flag"));
	}
}
