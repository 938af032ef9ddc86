/*
 * Drives the granted-car screens against canned backend replies. It covers the granted list opened
 * from the main shell's side menu, one car's map and its trip list, and the granted map whose list
 * button leads back to the list. Each step queues the reply a screen will request and waits for
 * the screen to show it. It then checks the request parameters the backend received and the next
 * activity the screen started.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class GrantedCarsTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void grantedCarsNearMeThenOneOnTheMapAndItsTrips() throws Exception {
		// The only listed car is objId 9 at 31.2, 121.4, and the later map tap and the trips
		// request both depend on those values.
		backend.reply("grantToMeVehicleList", "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"vehicleList\":[{\"objId\":\"9\",\"lpno\":\"G1\",\"curUser\":\"Wang\",\"latitude\":31.2,\"longitude\":121.4}]}}");
		CarIngrantedListActivity a = (CarIngrantedListActivity) PublicCarsTest.fromMenu(3);
		BackendRule.await(() -> a.vehicleAdapter.getCount() == 1);
		JSONObject p = backend.sent("grantToMeVehicleList");
		// The request carries 31.2304, 121.4737, the same pair PoiSearchTest and PublicCarsTest
		// expect, and not the car's own 31.2, 121.4.
		assertEquals("31.2304", p.getString("latitude"));
		assertEquals("121.4737", p.getString("longitude"));

		shadowOf((ListView) a.findViewById(R.id.listview)).performItemClick(0);
		// The map is started for a result, so it is read with getNextStartedActivityForResult and
		// then built from that intent.
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1000, next.requestCode);
		SingleCarMapActivity map = Robolectric.buildActivity(SingleCarMapActivity.class, next.intent).setup().get();
		assertEquals("G1", ((TextView) map.findViewById(R.id.txt_carlpno)).getText().toString());
		assertEquals("Wang", ((TextView) map.findViewById(R.id.txt_speed)).getText().toString());
		// GeoPoint takes microdegrees, so 31200000, 121400000 is the car's 31.2, 121.4, and the
		// overlay must answer true for a tap on it.
		assertTrue(map.vehicleOverlay.onTap(new GeoPoint(31200000, 121400000), map.mapView));

		backend.reply("trackSegmentListWithTime", "{\"result\":0,\"detail\":{\"segList\":[]}}");
		map.findViewById(R.id.btn_carhistory).performClick();
		Intent trips = shadowOf(map).getNextStartedActivity();
		Robolectric.buildActivity(CarHistoryListActivity.class, trips).setup();
		// Waiting until the server has recorded the trip request keeps sent from reading it too
		// early.
		BackendRule.await(() -> backend.server.last("trackSegmentListWithTime") != null);
		assertEquals("9", backend.sent("trackSegmentListWithTime").getString("objId"));
	}

	/** The granted cars' map: nothing in the app starts it; its list button opens the granted list. */
	@Test
	public void grantedCarsMapThenItsList() throws Exception {
		backend.reply("myGrantedVehicleList", "{\"result\":0,\"detail\":{\"vehicleList\":[{\"objId\":\"9\",\"lpno\":\"G1\",\"latitude\":31.2,\"longitude\":121.4}]}}");
		CarIngrantedMapActivity a = Robolectric.buildActivity(CarIngrantedMapActivity.class).setup().get();
		TextView plate = a.findViewById(R.id.carLicense);
		// The tap and the plate are checked together, again and again, until the list reply has
		// put car G1 on the overlay.
		BackendRule.await(() -> a.carOverlay.onTap(new GeoPoint(31200000, 121400000), a.mapView) && "G1".equals(plate.getText().toString()));
		a.findViewById(R.id.actionbar_rigth_btn).performClick();
		assertEquals(CarIngrantedListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
