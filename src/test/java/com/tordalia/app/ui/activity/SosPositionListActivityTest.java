/*
 * Opens the rescue point screen for car 7, with canned replies for the rescue orgs, the store's
 * details and the rescue status. It then follows the screen's three exits: dialling the store, a
 * map of the store alone and a map of all points. The same activity stays open throughout, and
 * each intent it starts is read and built in turn.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class SosPositionListActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void rescuePointDialledAndShownOnTheMapWithTheOrgs() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		MyApplication.setCarInfo(car);
		// The rescue setting is given a value before the activity starts. With the rescue detail's
		// status 1, the push view is expected to show.
		MyApplication.getStatusHelper().openResuceSet = "0";
		backend.reply("resuceOrgList", "{\"result\":0,\"detail\":{\"resuceOrgList\":[{\"orgName\":\"Tow Co\",\"desc\":\"\",\"orgAddress\":\"Road 2\",\"distance\":\"1500\","
				+ "\"phone\":\"0213\",\"latitude\":\"31.4\",\"longitude\":\"121.3\"}]}}");
		// The store's rescuePhone 0212 and latitude 31.5 are what the dial and map checks look
		// for.
		backend.reply("departmentDetail", "{\"result\":0,\"detail\":{\"deptName\":\"4S Store\",\"distance\":\"2km\",\"address\":\"Road 1\",\"rescuePhone\":\"0212\",\"latitude\":\"31.5\",\"longitude\":\"121.25\"}}");
		backend.reply("vehicleRescueDetail", "{\"result\":0,\"detail\":{\"status\":1,\"rescueTime\":\"06:00\"}}");
		SosPositionListActivity a = Robolectric.buildActivity(SosPositionListActivity.class).setup().get();
		TextView name = a.findViewById(R.id.sos_name);
		// Waits until both the store reply and the rescue detail reply have reached the screen.
		BackendRule.await(() -> "4S Store".equals(name.getText().toString()) && a.findViewById(R.id.sos_push).getVisibility() == View.VISIBLE);

		a.findViewById(R.id.sos_telbtn).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0212", dial.getDataString());

		a.findViewById(R.id.sos_mapbtn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		AMap map = Robolectric.buildActivity(SosListMapActivity.class, next).setup().get().getAMap();
		BackendRule.await(() -> map.markers.size() > 0);
		// The first marker on the single-point map is the store, at its latitude 31.5.
		assertEquals(31.5, map.markers.get(0).getPosition().latitude, 1e-9);

		ListView orgs = a.findViewById(R.id.sos_otherlist);
		BackendRule.await(() -> orgs.getAdapter().getCount() == 1);
		// The org list request carries the current car's objId as vehicleId.
		assertEquals("7", backend.sent("resuceOrgList").getString("vehicleId"));
		// Runs pending main thread work so the list lays out its rows before getChildAt(0) is
		// read.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("Tow Co", ((TextView) orgs.getChildAt(0).findViewById(R.id.poi_name)).getText().toString());
		a.actionBar.getRightTextButton().performClick();
		AMap all = Robolectric.buildActivity(SosListMapActivity.class, shadowOf(a).getNextStartedActivity()).setup().get().getAMap();
		// The map of all points shows the store and the one org. The org's marker comes second, at
		// latitude 31.4.
		BackendRule.await(() -> all.markers.size() == 2);
		assertEquals(31.4, all.markers.get(1).getPosition().latitude, 1e-9);
	}
}
