/*
 * Walks one journey through three screens against canned backend replies. The public-car map loads
 * the cars in its visible area and shows a tapped car's plate. Its right action-bar button opens a
 * list queried around the phone's position, and tapping a row opens a single-car map whose
 * navigation button, once confirmed, starts an intent to that car. Each later screen is built from
 * the intent the screen before it started, so the steps only work in this order.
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
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.oxygen.widget.ConfirmDialog;

/** The older Baidu map of public cars: nothing in the app starts it; its list button opens the cars near me, whose rows open the single car map. */
@RunWith(RobolectricTestRunner.class)
public class CarForPublicMapActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void carsInViewThenTheListNearMe() throws Exception {
		// One reply body serves both commands: a single page holding one vehicle with plate A1 at
		// 31.23, 121.47.
		String cars = "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"vehicleList\":[{\"vehicleId\":\"v1\",\"licensePlateNo\":\"A1\",\"ownerName\":\"Li\",\"latitude\":31.23,\"longitude\":121.47}]}}";
		backend.reply("findVehicleList", cars).reply("findVehicleListByPoint", cars);
		CarForPublicMapActivity a = Robolectric.buildActivity(CarForPublicMapActivity.class).setup().get();
		TextView plate = a.findViewById(R.id.carLicense);
		// GeoPoint takes microdegrees, so 31.23 × 1e6 = 31230000. The tap sits inside the awaited
		// condition, so it only counts once the overlay holds the loaded car and the plate label
		// reads A1.
		BackendRule.await(() -> a.carOverlay.onTap(new GeoPoint(31230000, 121470000), a.mapView) && "A1".equals(plate.getText().toString()));
		JSONObject p = backend.sent("findVehicleList");
		// The requested bounds must straddle latitude 31.2304, the same latitude the list screen
		// later sends as the phone's position.
		assertTrue(p.getDouble("leftLatitude") < 31.2304 && 31.2304 < p.getDouble("rightLatitude"));

		a.findViewById(R.id.actionbar_rigth_btn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		CarForPublicListActivity list = Robolectric.buildActivity(CarForPublicListActivity.class, next).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		BackendRule.await(() -> list.adapter.getCount() == 1);
		p = backend.sent("findVehicleListByPoint");
		// Coordinates go out as strings with four decimals.
		assertEquals("31.2304", p.getString("latitude"));
		assertEquals("121.4737", p.getString("longitude"));
		shadowOf(rows).performItemClick(0);
		Intent single = shadowOf(list).getNextStartedActivity();
		assertEquals(SingleCarForPublicMapActivity.class.getName(), single.getComponent().getClassName());
		SingleCarForPublicMapActivity car = Robolectric.buildActivity(SingleCarForPublicMapActivity.class, single).setup().get();
		// The single-car screen fills txt_speed with the owner name, not a speed.
		assertEquals("A1", CarCheckTest.text(car, R.id.txt_carlpno));
		assertEquals("Li", CarCheckTest.text(car, R.id.txt_speed));

		// Runs the queued main-thread work before navigation is requested.
		shadowOf(car.getMainLooper()).idle();
		car.findViewById(R.id.btn_navigation).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		Intent navi = shadowOf(car).getNextStartedActivity();
		// The destination uses the car's own coordinates as received. The data string is passed as
		// the failure message so a mismatch prints the whole URI.
		assertTrue(navi.getDataString(), navi.getDataString().contains("destination=latlng:31.23,121.47"));
	}
}
