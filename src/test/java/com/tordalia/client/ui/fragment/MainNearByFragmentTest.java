/*
 * Drives the nearby-users list end to end against scripted backend replies: it signs in test2,
 * sets a car brand, opens the list from the main activity, then changes the filter and loads the
 * next page. Each step queues the next userNearby reply before the UI action that sends the
 * request. It then polls the fragment's users list and reads the params of the last request the
 * backend received.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Nearby users: the map's list button shows them; the filter asks again by gender and brand; a pull up asks the next page. */
@RunWith(RobolectricTestRunner.class)
public class MainNearByFragmentTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void listForTwoFilters() throws Exception {
		// The service controller is destroyed in the finally block, so a failed assertion still
		// ends test2's session.
		ServiceController<XMPPService> service = ChatAccounts.signIn(RuntimeEnvironment.getApplication(), "test2");
		CarInfo car = new CarInfo();
		// The brand set on the application's car is what the same-brand filter later sends as
		// brandId.
		car.brandId = "b7";
		MyApplication.setCarInfo(car);
		// One user entry as JSON, whose vcard holds escaped JSON inside a vCard tag. Replies build
		// their lists from copies of it with userName swapped.
		String users = "{\"userName\":\"test1\",\"distance\":\"523\",\"vcard\":\"<vCard>{\\\"nickName\\\":\\\"Li\\\",\\\"gender\\\":1}</vCard>\"}";
		// Two users on one page, so the first load shows both and leaves no next page.
		backend.reply("userNearby", "{\"result\":0,\"pageNo\":0,\"pages\":1,\"detail\":{\"users\":[" + users + "," + users.replace("test1", "test3") + "]}}");
		try {
			CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
			main.setCurrentTab(0);
			main.findViewById(R.id.actionbar_right_ibtn).performClick();
			// Idles the main looper so the fragment transaction from the click commits before the
			// fragment is looked up by its tag.
			ShadowLooper.idleMainLooper();
			MainNearByFragment nearby = (MainNearByFragment) main.getSupportFragmentManager().findFragmentByTag("neabyList");
			// The first request is sent before any filter is picked, and it carries gender -1.
			BackendRule.await(() -> nearby.users.size() == 2);
			assertTrue(backend.server.last("userNearby").params.contains("\"gender\":-1"));
			assertEquals(View.VISIBLE, nearby.refreshList.getVisibility());

			// Queued before the filter is confirmed. pages 2 leaves a next page for the pull-up,
			// and the filtered result replaces the list, so its size drops from 2 to 1.
			backend.reply("userNearby", "{\"result\":0,\"pageNo\":0,\"pages\":2,\"detail\":{\"users\":[" + users + "]}}");
			// Checking the action bar opens the filter popup, and the latest popup window's
			// content view holds its buttons.
			main.getChatActionBar().setChecked(true);
			View filter = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			filter.findViewById(R.id.maleBtn).performClick();
			filter.findViewById(R.id.sameBrandBtn).performClick();
			filter.findViewById(R.id.confirmBtn).performClick();
			BackendRule.await(() -> nearby.users.size() == 1);
			String params = backend.server.last("userNearby").params;
			assertTrue(params, params.contains("\"gender\":1") && params.contains("\"brandId\":\"b7\""));

			backend.reply("userNearby", "{\"result\":0,\"pageNo\":1,\"pages\":2,\"detail\":{\"users\":[" + users.replace("test1", "test4") + "]}}");
			// A down at y 400 then an up at y 100 is a 300-pixel upward drag, with x held at 100.
			for (int[] pull : new int[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_UP, 100 } }) // pulled up at the list's end
				nearby.refreshList.dispatchTouchEvent(MotionEvent.obtain(0, 0, pull[0], 100, pull[1], 0));
			// The count is 2 again because page 1's single user is appended after the filtered one
			// instead of replacing it.
			BackendRule.await(() -> nearby.users.size() == 2);
			params = backend.server.last("userNearby").params;
			// The filter carries into the next-page request, so pageNo 1 still comes with gender
			// 1.
			assertTrue(params, params.contains("\"pageNo\":1") && params.contains("\"gender\":1"));
			assertEquals("test4", nearby.users.get(1).userName);
		} finally {
			service.destroy();
		}
	}
}
