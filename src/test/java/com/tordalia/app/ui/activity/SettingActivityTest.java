/*
 * Checks that each row of the settings screen starts its own page, and that web pages load the
 * expected address. open() stores an account and initialises the location manager, then opens the
 * home page and clicks the view labelled with the settings string. It builds the settings activity
 * from the intent the home page started.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.e.LocationManager;
import com.tordalia.app.ui.activity.box.InsureWebActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** The settings as the signed-in home page's button opens them. */
	static SettingActivity open() {
		SplashActivityTest.storeAccount("li", "pw");
		LocationManager.init(RuntimeEnvironment.getApplication());
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		HomePageActivityTest.find(home.getWindow().getDecorView(), home.getString(R.string.s6_setting)).performClick();
		return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Clicks the row and opens the page it starts. */
	static Activity row(SettingActivity s, int id, Class<? extends Activity> page) {
		// Each click must start exactly the given page. Reading the started intent removes it, so
		// the next row's check sees only its own.
		s.findViewById(id).performClick();
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(page, next).setup().get();
	}

	@Test
	public void eachRowOpensItsPage() {
		SettingActivity s = open();
		// Each entry holds the row id and the page class. Web pages also carry the web view id and
		// the address it must have loaded last.
		Object[][] rows = { { R.id.userinfo, UserInfoSetActivity.class }, { R.id.accountmanage, LogoutActivity.class },
				{ R.id.carManager, CarBindActivity.class }, { R.id.complaintSelect, ComplaintActivity.class },
				{ R.id.about, AboutActivity.class }, { R.id.help, AppHelpActivity.class, R.id.help_contents, "file:///android_asset/help.html" },
				{ R.id.service, HelpServiceActivity.class, R.id.webView, MyApplication.serviceItemUrl },
				{ R.id.recommendApp, InsureWebActivity.class, R.id.webView, "http://wap.appvendor.example/applist.html" } };
		for (Object[] r : rows) {
			Activity page = row(s, (Integer) r[0], (Class<? extends Activity>) r[1]);
			// Only the four-element entries have a web view to check.
			if (r.length > 2) {
				assertEquals(r[3], shadowOf((WebView) page.findViewById((Integer) r[2])).getLastLoadedUrl());
			}
		}
	}
}
