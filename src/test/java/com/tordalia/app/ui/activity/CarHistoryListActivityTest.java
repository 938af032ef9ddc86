/*
 * Follows the car history screen from today's trip list, through narrowing the start time with the
 * wheel dialog, to one trip drawn on a map. The list and the track come from two canned replies.
 * The trip screen is built from the intent the list starts only after the segment data has
 * arrived.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;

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

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

@RunWith(RobolectricTestRunner.class)
public class CarHistoryListActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void tripsOfTheDayThenATimeRangeThenOneTripDrawn() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		MyApplication.setCarInfo(car);
		// Day reply: 50 total mileage and one segment, r1, from 08:00 to 09:00.
		backend.reply("trackSegmentListWithTime", "{\"result\":0,\"detail\":{\"totalMileAge\":\"50\",\"segList\":[{\"recUid\":\"r1\",\"startTime\":\"08:00\",\"endTime\":\"09:00\"}]}}")
				.reply("segTrackPressData", "{\"result\":0,\"detail\":{\"totalFuelAge\":\"4\",\"totalMileAge\":\"12\",\"duration\":\"1h\",\"averageSpeed\":\"40\",\"averageFuel\":\"8\","
						+ "\"fuelCost\":\"30\",\"pointdata\":[[121.4,31.2,0,40,0,0,0,\"p1\"],[121.5,31.3,0,40,0,0,0,\"p2\"]]}}");
		CarHistoryListActivity a = Robolectric.buildActivity(CarHistoryListActivity.class).setup().get();
		BackendRule.await(() -> a.listAdapter.getCount() == 1);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JSONObject p = backend.sent("trackSegmentListWithTime");
		assertEquals("7", p.getString("objId"));
		// The first load spans today from midnight, with the date in yyyy-MM-dd.
		assertEquals(today + " 00:00:00", p.getString("beginTime"));
		assertEquals("50", ((TextView) a.findViewById(R.id.txt_roadmile)).getText().toString());

		a.findViewById(R.id.txt_timestart).performClick();
		ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(IdRes.hour)).setCurrentItem(8);
		((WheelView) d.findViewById(IdRes.mins)).setCurrentItem(30);
		// Confirming wheel items 8 and 30 sends the begin time unpadded as " 8:30:00", not
		// "08:30:00", while the end stays 23:59:59.
		d.getConfirmButton().performClick();
		// The list already held one row from the first load, so the test also checks that the
		// latest request carries the new time.
		BackendRule.await(() -> backend.server.last("trackSegmentListWithTime").params.contains(" 8:30:00") && a.listAdapter.getCount() == 1);
		p = backend.sent("trackSegmentListWithTime");
		assertEquals(today + " 8:30:00", p.getString("beginTime"));
		assertEquals(today + " 23:59:59", p.getString("endTime"));

		shadowOf((ListView) a.findViewById(R.id.listview)).performItemClick(0);
		// The trip screen starts only after the segTrackPressData reply, so the test waits for the
		// started intent.
		BackendRule.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("r1", backend.sent("segTrackPressData").getString("recUid"));
		Intent next = shadowOf(a).getNextStartedActivity();
		RoadRecodeMapActivity trip = Robolectric.buildActivity(RoadRecodeMapActivity.class, next).setup().get();
		AMap map = trip.getAMap();
		// Both points of the reply become one polyline of two points.
		assertEquals(2, map.polylines.get(0).getPoints().size());
		assertEquals(31.3, map.polylines.get(0).getPoints().get(1).latitude, 1e-9);
		// The trip screen shows the segment's own mileage, 12, not the day's 50.
		assertEquals("12", ((TextView) trip.findViewById(R.id.txt_roadmile)).getText().toString());
	}
}
