/*
 * Checks the rescue tracking map. The first dynamic info reply gives the rescue car's id and start
 * time, which the track request must send, and the map then shows the track, both cars and the
 * track's start. Polling is driven by hand through a replaced timer. A second reply carrying only
 * a new note and position is expected to update the text and extend the drawn line.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class SosTrackMapActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void rescueCarAndItsTrackSinceTheStart() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		MyApplication.setCarInfo(car);
		backend.reply("resuceDynamicInfo", "{\"result\":0,\"detail\":{\"rescueStartTime\":\"2026-12-14 06:00:00\",\"rescueVehicleId\":\"R1\",\"note\":\"On the way\","
				+ "\"resuceLatitude\":31.3,\"resuceLongitude\":121.4,\"userLatitude\":31.2,\"userLongitude\":121.5}}");
		backend.reply("segTrackData", "{\"result\":0,\"detail\":{\"pointList\":[{\"latitude\":31.1,\"longitude\":121.1},{\"latitude\":31.3,\"longitude\":121.4}]}}");
		// Only created, not started, so the timer can be swapped in before polling begins.
		ActivityController<SosTrackMapActivity> c = Robolectric.buildActivity(SosTrackMapActivity.class).create();
		SosTrackMapActivity a = c.get();
		CarFormeMapActivityTest.Tick tick = new CarFormeMapActivityTest.Tick();
		// Set before start() so that the activity's poll is scheduled on tick, whose period and
		// task the test reads.
		a.pollTimer = tick;
		c.start().postCreate(null).resume().visible();
		AMap map = a.getAMap();
		BackendRule.await(() -> map.polylines.size() == 1);
		JSONObject p = backend.sent("segTrackData");
		assertEquals("R1", p.getString("objId"));
		assertEquals("2026-12-14 06:00:00", p.getString("beginTime"));
		assertEquals(2, map.polylines.get(0).getPoints().size());
		assertEquals("On the way", ((TextView) a.findViewById(R.id.trackinfo)).getText().toString());
		assertEquals(3, map.markers.size()); // the two cars and the track's start

		// The poll period is 15000 ms, that is 15 seconds.
		assertEquals(15000, tick.period);
		backend.reply("resuceDynamicInfo", "{\"result\":0,\"detail\":{\"note\":\"Near\",\"resuceLatitude\":31.25,\"resuceLongitude\":121.45}}");
		// Runs one poll by hand instead of waiting out the period.
		tick.task.run();
		BackendRule.await(() -> "Near".equals(((TextView) a.findViewById(R.id.trackinfo)).getText().toString()));
		// The newest line has one more point than the track's two.
		assertEquals(3, map.polylines.get(map.polylines.size() - 1).getPoints().size());
	}
}
