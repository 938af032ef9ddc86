/*
 * Checks the public-car map, the chat app's map tab and the vehicle search. The maps ask for cars
 * inside the visible bounds and put one marker per car. Clicking a marker fetches the owner's
 * card, and the info window opens either a chat or the owner's card. The search screen runs a city
 * search at start, then searches by plate or alias, loads the next page when the list reaches its
 * end, and can pick a city from a dialog. fromMenu is also used by other tests to open a screen
 * from the main shell's side menu.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.ui.activity.SingleCarForChatMapActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

@RunWith(RobolectricTestRunner.class)
public class PublicCarsTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** The side menu of the main shell (MainActivity) opens the row's screen in its frame and closes. */
	static android.app.Activity fromMenu(int row) throws Exception {
		// Embedded activities are enabled before MainActivity is built, so a picked row opens
		// inside its frame.
		com.tordalia.app.EmbeddedActivities.enable();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// row is the menu position: 2 opens the public map here, and 3 opens the granted list in
		// GrantedCarsTest.
		return com.tordalia.app.EmbeddedActivities.pick(m, m.getSlidingMenu(), row);
	}

	void carAndOwner() throws Exception {
		// Queues one car owned by test1 and the owner's vCard, which holds a nickName of Li; both
		// the public map and the chat map use these replies.
		backend.reply("findVehicleList", "{\"result\":0,\"detail\":{\"vehicleList\":[{\"vehicleId\":\"v1\",\"userName\":\"test1\",\"licensePlateNo\":\"A1\",\"latitude\":31.23,\"longitude\":121.47}]}}")
				.reply("getUser", "{\"result\":0,\"detail\":{\"userName\":\"test1\",\"vcard\":\"<vCard>{\\\"nickName\\\":\\\"Li\\\"}</vCard>\"}}");
	}

	@Test
	public void carsInViewWithTheOwnersCardThenSearch() throws Exception {
		carAndOwner();
		CarForPublicAMapActivity a = (CarForPublicAMapActivity) fromMenu(2);
		AMap map = a.getAMap();
		BackendRule.await(() -> map.markers.size() == 1);
		JSONObject p = backend.sent("findVehicleList");
		// The request's bounds must enclose 31.2304, 121.4737, so the queried box contains that
		// position.
		assertTrue(p.getDouble("leftLatitude") < 31.2304 && 31.2304 < p.getDouble("rightLatitude"));
		assertTrue(p.getDouble("leftLongitude") < 121.4737 && 121.4737 < p.getDouble("rightLongitude"));

		map.click(map.markers.get(0));
		TextView nick = map.infoWindow.findViewById(R.id.nicknameView);
		// The owner's card comes from a second request, so the nickname is waited for.
		BackendRule.await(() -> "Li".equals(nick.getText().toString()));
		assertEquals("test1", backend.sent("getUser").getString("userName"));
		assertEquals("A1", ((TextView) map.infoWindow.findViewById(R.id.lpnoView)).getText().toString());
		map.infoWindow.performClick(); // the owner's chat
		assertEquals("test1@127.0.0.1", shadowOf(a).getNextStartedActivity().getDataString());

		a.findViewById(R.id.btn_search).performClick();
		assertEquals(VehicleSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noDeadPositionButtonsOnThePublicMap() throws Exception {
		android.app.Activity a = fromMenu(2);
		ArrayList<View> found = new ArrayList<>();
		// Both labels are collected into one list, and every view found must be hidden, so finding
		// none also passes.
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.main_position), View.FIND_VIEWS_WITH_TEXT);
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.my_position), View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			assertFalse(v.isShown());
	}

	@Test
	public void chatHomeMapTab() throws Exception {
		// A chat account, test2, is signed in through a service, and the finally block destroys it
		// so later tests start without it.
		ServiceController<?> service = ChatAccounts.signIn(RuntimeEnvironment.getApplication(), "test2");
		carAndOwner();
		try {
			CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
			main.setCurrentTab(0);
			ShadowLooper.idleMainLooper();
			// The map lives in a fragment, which is available once the tab switch and the idle
			// looper have attached it.
			AMap map = ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
			BackendRule.await(() -> map.markers.size() == 2); // my place and the car
			// The tab asks for cars by bounds, as the leftLatitude key shows.
			assertTrue(backend.server.last("findVehicleList").params.contains("leftLatitude"));
			// Marker 0 is the car's, since its info window shows the owner.
			map.click(map.markers.get(0));
			TextView nick = map.infoWindow.findViewById(R.id.nicknameView);
			BackendRule.await(() -> "Li".equals(nick.getText().toString()));
			assertEquals("test1", backend.sent("getUser").getString("userName"));
			assertEquals("A1", ((TextView) map.infoWindow.findViewById(R.id.lpnoView)).getText().toString());
			map.infoWindow.performClick(); // the owner's card
			// Here the info window opens the owner's card, passing the address as the jid extra
			// rather than as data.
			assertEquals("test1@127.0.0.1", shadowOf(main).getNextStartedActivity().getStringExtra("jid"));
			main.findViewById(R.id.btn_search_vehicle).performClick();
			assertEquals(VehicleSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		} finally {
			service.destroy();
		}
	}

	@Test
	public void aFoundCarsOwnerCardFromItsMap() throws Exception {
		// A city name is set so the search screen's opening query has a city to send.
		MyApplication.getStatusHelper().cityName = "上海市";
		backend.reply("searchVehicle", "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"objList\":[{\"objId\":\"v1\",\"lpno\":\"A1\",\"userName\":\"test1\",\"latitude\":31.2,\"longitude\":121.5}]}}")
				.reply("getUser", "{\"result\":0,\"detail\":{\"userName\":\"test1\",\"vcard\":\"<vCard>{\\\"nickName\\\":\\\"Li\\\"}</vCard>\"}}");
		VehicleSearchActivity s = Robolectric.buildActivity(VehicleSearchActivity.class).setup().get();
		BackendRule.await(() -> s.resultAdapter.getCount() == 1);
		shadowOf((ListView) s.findViewById(R.id.searchquickList)).performItemClick(0);
		SingleCarForChatMapActivity a = Robolectric.buildActivity(SingleCarForChatMapActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		AMap map = a.getAMap();
		BackendRule.await(() -> map.markers.size() == 1);
		map.click(map.markers.get(0));
		TextView nick = map.infoWindow.findViewById(R.id.nicknameView);
		BackendRule.await(() -> "Li".equals(nick.getText().toString()));
		map.infoWindow.performClick();
		assertEquals("test1@127.0.0.1", shadowOf(a).getNextStartedActivity().getStringExtra("jid"));
	}

	/**
	 * objId equals the page number, and pages sets how many pages the result claims to have.
	 */
	static String page(int no, int pages, String plate) {
		return "{\"result\":0,\"pages\":" + pages + ",\"pageNo\":" + no + ",\"detail\":{\"objList\":[{\"objId\":\"" + no + "\",\"lpno\":\"" + plate + "\"}]}}";
	}

	@Test
	public void searchByCityThenPlateAndNextPage() throws Exception {
		MyApplication.getStatusHelper().cityName = "上海市";
		backend.reply("searchVehicle", page(0, 1, "C1"));
		VehicleSearchActivity a = Robolectric.buildActivity(VehicleSearchActivity.class).setup().get();
		BackendRule.await(() -> a.resultAdapter.getCount() == 1);
		// The city is sent without its trailing 市, so 上海市 becomes 上海.
		assertEquals("上海", backend.sent("searchVehicle").getString("cityName"));

		// Counting all requests shows that the empty-plate click added none.
		int sent = backend.server.requests.size();
		a.findViewById(R.id.searchquickbtn).performClick(); // empty plate: nothing is sent
		assertEquals(sent, backend.server.requests.size());

		// Two pages are claimed so the list later has a next page to load.
		backend.reply("searchVehicle", page(0, 2, "A1"));
		((EditText) a.findViewById(R.id.editText1)).setText("A1");
		a.findViewById(R.id.searchquickbtn).performClick();
		// A plate search replaces the city result, so the count stays at 1 but row 0 is now A1.
		BackendRule.await(() -> a.resultAdapter.getCount() == 1 && "A1".equals(a.resultAdapter.getResult(0).lpno));
		assertEquals("A1", backend.sent("searchVehicle").getString("lpno"));

		backend.reply("searchVehicle", page(1, 2, "A2"));
		shadowOf((ListView) a.findViewById(R.id.searchquickList)).populateItems(); // the list is laid out at its end
		// The second page is appended after the first, giving two rows.
		BackendRule.await(() -> a.resultAdapter.getCount() == 2);
		JSONObject p = backend.sent("searchVehicle");
		// The next page keeps the plate filter and asks for pageNo 1.
		assertEquals("1", p.getString("pageNo"));
		assertEquals("A1", p.getString("lpno"));
		assertEquals("A2", a.resultAdapter.getResult(1).lpno);
	}

	@Test
	public void searchByAliasThenPickedCity() throws Exception {
		backend.reply("searchVehicle", page(0, 1, "B1"));
		VehicleSearchActivity a = Robolectric.buildActivity(VehicleSearchActivity.class).setup().get();
		((RadioButton) a.findViewById(R.id.rb_vehicleAlias)).setChecked(true);
		((EditText) a.findViewById(R.id.editText1)).setText("Bee");
		a.findViewById(R.id.searchquickbtn).performClick();
		// The alias radio button switches the search key, so the request carries idName instead of
		// lpno.
		BackendRule.await(() -> backend.server.last("searchVehicle").params.contains("idName"));
		assertEquals("Bee", backend.sent("searchVehicle").getString("idName"));

		// The city dialog reads its list from cityTreeByHotPoint: one letter, S, holding 上海 with
		// cityId 2.
		backend.reply("cityTreeByHotPoint", "{\"result\":0,\"detail\":{\"letterList\":[{\"letter\":\"S\",\"cityList\":[{\"cityId\":\"2\",\"cityName\":\"上海\"}]}]}}");
		((RadioButton) a.findViewById(R.id.rb_city)).setChecked(true);
		a.findViewById(R.id.text_city).performClick();
		// The sticky list is read from the latest dialog, and the wait covers the city reply.
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickylistview);
		BackendRule.await(() -> cities.getCount() == 1);
		shadowOf(cities).performItemClick(0);
		// Picking a city puts its name on the city button.
		assertEquals("上海", ((Button) a.findViewById(R.id.text_city)).getText().toString());
		a.findViewById(R.id.searchquickbtn).performClick();
		BackendRule.await(() -> backend.server.last("searchVehicle").params.contains("cityId"));
		// The picked city is sent by its id, 2, rather than by its name.
		assertEquals("2", backend.sent("searchVehicle").getString("cityId"));
		BackendRule.await(() -> a.resultAdapter.getCount() == 1);
	}
}
