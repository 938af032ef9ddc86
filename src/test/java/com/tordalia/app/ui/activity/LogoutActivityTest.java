/*
 * Tests the saved-accounts screen reached from the settings account row, with two accounts stored
 * first. Tapping an account signs in with its stored password and opens home. A confirmed long
 * press deletes the account from both the list and the database. The action bar's add button opens
 * login.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.c.AccountEntry;
import com.tordalia.app.c.LoginUserDatabase;
import com.tordalia.app.f.AppData;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	LogoutActivity a;
	ListView list;
	int wang;

	/**
	 * Saves the given accounts into the login database and returns every stored one, and called
	 * with none it only reads.
	 */
	static ArrayList<AccountEntry> accounts(AccountEntry... saved) {
		LoginUserDatabase db = new LoginUserDatabase();
		db.open(RuntimeEnvironment.getApplication());
		for (AccountEntry e : saved) {
			db.saveUser(e);
		}
		ArrayList<AccountEntry> all = db.getUsers();
		db.close();
		return all;
	}

	@Before
	public void open() {
		// wang has a different password, so the signin request shows which account was used.
		accounts(new AccountEntry("li", "pw"), new AccountEntry("wang", "pw2"));
		a = (LogoutActivity) SettingActivityTest.row(SettingActivityTest.open(), R.id.accountmanage, LogoutActivity.class);
		list = a.findViewById(R.id.userlist);
		// populateItems makes the list view build its rows from the adapter so its count and items
		// can be read.
		shadowOf(list).populateItems();
		assertEquals(2, list.getCount());
		// The list order is not assumed, so wang's position is found from row 0: it is 0 if that
		// row is wang, else 1.
		wang = ((AccountEntry) list.getItemAtPosition(0)).getName().equals("wang") ? 0 : 1;
	}

	@Test
	public void tapSignsInAsTheAccount() throws Exception {
		backend.reply("signin", "{\"result\":0,\"detail\":{\"userId\":\"9\"}}").reply("syncPushId", "{\"result\":0}");
		shadowOf(list).performItemClick(wang);
		BackendRule.await(() -> backend.server.last("syncPushId") != null);
		JSONObject p = backend.sent("signin");
		assertEquals("wang pw2", p.getString("userName") + " " + p.getString("password"));
		assertEquals("9", backend.sent("syncPushId").getString("userId"));
		assertEquals("wang", AppData.getPreferences(a).getString("username", ""));
		assertEquals(HomePageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void longPressDeletesAfterConfirm() {
		// The listener is called directly with wang's index as both the position and the id, with
		// a null view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, wang, wang);
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Idling the looper lets the deletion reach the list before its count is read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, list.getCount());
		ArrayList<AccountEntry> left = accounts();
		// After wang is deleted, only li remains in the database.
		assertEquals("1 li", left.size() + " " + left.get(0).getName());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void addAccountOpensLogin() {
		a.actionBar.getRightTextButton().performClick();
		// The add button finishes this screen as it opens login.
		assertTrue(a.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		login.onBackPressed();
		assertTrue(login.isFinishing());
	}
}
