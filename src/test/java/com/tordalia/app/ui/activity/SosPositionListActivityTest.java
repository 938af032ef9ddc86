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
	public void rescuePointDialledAndShownOnTheMap() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		MyApplication.setCarInfo(car);
		backend.reply("departmentDetail", "{\"result\":0,\"detail\":{\"deptName\":\"4S Store\",\"distance\":\"2km\",\"address\":\"Road 1\",\"rescuePhone\":\"0212\",\"latitude\":\"31.5\",\"longitude\":\"121.25\"}}");
		backend.reply("vehicleRescueDetail", "{\"result\":0,\"detail\":{\"status\":1,\"rescueTime\":\"06:00\"}}");
		SosPositionListActivity a = Robolectric.buildActivity(SosPositionListActivity.class).setup().get();
		TextView name = a.findViewById(R.id.sos_name);
		BackendRule.await(() -> "4S Store".equals(name.getText().toString()) && a.findViewById(R.id.sos_push).getVisibility() == View.VISIBLE);

		a.findViewById(R.id.sos_telbtn).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0212", dial.getDataString());

		a.findViewById(R.id.sos_mapbtn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		AMap map = Robolectric.buildActivity(SosListMapActivity.class, next).setup().get().getAMap();
		BackendRule.await(() -> map.markers.size() > 0);
		assertEquals(31.5, map.markers.get(0).getPosition().latitude, 1e-9);
	}
}
