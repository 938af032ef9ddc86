/*
 * Checks the home page once a stored account, the location manager and four canned replies are in
 * place. It covers the chosen car, the panels filled from one combined first-page reply, the news
 * pager, the message count and the car-switch bar. The setup waits for all of these to arrive, so
 * each test starts from a settled screen. A recursive text search finds the menu buttons by their
 * labels, and each must start its own screen. Switching the car must save it, broadcast it and
 * reload the data for the new car.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.CarCheckTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.e.LocationManager;
import com.tordalia.app.f.AppData;
import com.tordalia.app.ui.activity.box.BoxActivityGroup;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.service.XMPPService;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Built in start and shared by every test, and its first car is objId 31 from the
	 * availableObjList reply.
	 */
	HomePageActivity home;

	@Before
	public void start() throws Exception {
		SplashActivityTest.storeAccount("li", "pw");
		LocationManager.init(RuntimeEnvironment.getApplication()); // as the splash does
		// The combined firstPageData reply scores the exam 82, while the separate
		// getLastVehicleExamV1 reply says 95, so waiting for 82 proves the first-page data is
		// shown.
		backend.reply("availableObjList", "{\"result\":0,\"detail\":{\"hasPrivate\":1,\"privateList\":[{\"objId\":\"31\",\"lpno\":\"A1\"},{\"objId\":\"32\",\"lpno\":\"B2\"}]}}")
				.reply("firstPageData", "{\"result\":0,\"detail\":{\"getWeatherAndWashIndex\":{\"today\":{\"img\":\"0\",\"temp\":\"8C\",\"washIndex\":\"wash\"}},"
						+ "\"getVehicleRest\":{\"restLicense\":\"3 and 8\"},\"getLastVehicleExamV1\":{\"examResultType\":\"1\",\"examScore\":\"82\",\"note\":\"good\"}}}")
				.reply("cmsHomePage4zt", "{\"result\":0,\"detail\":{\"homePages\":[{\"newsId\":\"7\",\"newsType\":\"2\",\"title\":\"Spring offer\"}]}}")
				.reply("getLastVehicleExamV1", "{\"result\":0,\"detail\":{\"examResultType\":\"1\",\"examScore\":\"95\",\"note\":\"fine\"}}");
		// The counts map is static and is cleared first, and the value 3 under key "1" is what
		// main_message_count must show.
		MyApplication.counts.clear();
		MyApplication.counts.put("1", 3);
		home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		BackendRule.await(() -> backend.server.last("cmsHomePage4zt") != null && home.infoPagerAdapter.getCount() == 1 && "82".equals(text(home, R.id.main_car_score)));
	}

	@Test
	public void showsTheServerData() throws Exception {
		assertEquals("31", MyApplication.getCarInfo().objId);
		assertEquals("31", backend.sent("firstPageData").getString("objId"));
		assertEquals("8C", text(home, R.id.main_weather_text));
		assertEquals("wash", text(home, R.id.main_wash_car_text));
		assertEquals("3 and 8", text(home, R.id.main_highway_condition_text));
		assertEquals("good", text(home, R.id.car_info_note));
		// No emission value is in any reply, so the formatted string must carry "--".
		assertEquals(home.getString(R.string.carbonEmission, "--"), text(home, R.id.car_info_maintain));
		assertEquals(View.VISIBLE, home.actionBar.findViewById(R.id.actionbar_car_btn).getVisibility());
		assertEquals("3", text(home, R.id.main_message_count));
		// The pager title appears later than the rest, so it is waited for before it is read.
		BackendRule.await(() -> home.findViewById(R.id.pagertitle) != null);
		assertEquals("Spring offer", text(home, R.id.pagertitle));
	}

	@Test
	public void switchingTheCarSavesAndBroadcastsIt() throws Exception {
		home.actionBar.findViewById(R.id.actionbar_car_btn).performClick();
		// The car button opens the folder view, and the second child of its first row is the view
		// that selects car B2, objId 32, as the checks below show.
		ViewGroup cars = (ViewGroup) home.actionBar.getFolderView().findViewById(R.id.horizontallistview);
		((ViewGroup) cars.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("32", MyApplication.getCarInfo().objId);
		// The new car must be written to the preferences as well as to MyApplication.
		assertEquals("32", AppData.getPreferences(home).getString("defaultPrivObjId", ""));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.tordalia.com.car.change".equals(i.getAction())));
		// Both the exam and the first-page data are requested again for the new car, and the
		// first-page params are matched on the quoted "32".
		BackendRule.await(() -> backend.server.last("getLastVehicleExamV1") != null && backend.server.last("firstPageData").params.contains("\"32\""));
		assertEquals("32", backend.sent("getLastVehicleExamV1").getString("objId"));
	}

	/** Clicks the home page's view that shows the text. */
	void click(int label) {
		// The search starts from the decor view, so any view in the window with exactly that label
		// matches, and if none does, find returns null and the click throws.
		find(home.getWindow().getDecorView(), home.getString(label)).performClick();
	}

	/**
	 * Searches depth-first in child order: a TextView whose text equals the label is returned
	 * before its siblings' subtrees are seen, and null means no match anywhere below view.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The loop condition also guards the cast, so a leaf view skips the loop.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Object[][] buttons = { { R.string.s6_4s, FourStoreActivityGroup.class }, { R.string.s6_box, BoxActivityGroup.class },
				{ R.string.s6_msg, MessageTypeActivity.class }, { R.string.s6_position, CarFormeMapActivity.class },
				{ R.string.s6_rescue, SosPositionListActivity.class }, { R.string.s6_insure, InsureSOSMapActivity.class },
				{ R.string.s6_setting, SettingActivity.class } };
		// Each click starts one activity and getNextStartedActivity consumes it, so each check
		// sees only the screen its own button started.
		for (Object[] b : buttons) {
			click((Integer) b[0]);
			assertEquals(((Class<?>) b[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		home.findViewById(R.id.main_home_checking_car).performClick();
		Intent check = shadowOf(home).getNextStartedActivity();
		assertEquals(DetectionActivity.class.getName(), check.getComponent().getClassName());
		// The checking screen receives the first-page score 82, not the 95 from the separate exam
		// reply.
		assertEquals("82", check.getStringExtra("scoreValue"));
	}

	/** The car list goes on the chat card, and the chat service starts to put it on the server. */
	@Test
	public void carsStartTheChatService() {
		// Read right after setup, the first service started must be the card update.
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(XMPPService.ACTION_UPDATE_CARD, chat.getAction());
		assertEquals("A1", DataManager.getInstance().getCard(home).getVehicleList().get(0).getLpno());
	}
}
