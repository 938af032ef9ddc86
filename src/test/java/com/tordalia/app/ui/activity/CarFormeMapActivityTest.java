/*
 * Covers the own-car map: live position polling, the hide and public toggles, navigation to the
 * car, and the shortcut buttons to other screens. In the live test, Tick replaces the activity's
 * timer between create and start. Polling then runs at once, and each further poll is fired by
 * hand through the saved task instead of waiting 15 s. track builds a one-car poll reply, and
 * myCar installs a car at 31.2, 121.4 as the current car and builds the screen with its own timer.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class CarFormeMapActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** Keeps the polling task to run it at once and again as 15 s pass, without waiting. */
	static class Tick extends Timer {
		/**
		 * Last task handed to schedule; running it again sends one more serviceObjsRealTrack
		 * request.
		 */
		TimerTask task;
		/**
		 * Interval the activity asked for, checked later to be 15000 ms.
		 */
		long period;

		/**
		 * Only this three-argument overload is replaced, so other schedule calls still reach
		 * Timer. It stores the task and period, ignores the delay, runs the task once on the
		 * calling thread and never repeats it.
		 */
		@Override
		public void schedule(TimerTask t, long delay, long p) {
			task = t;
			period = p;
			t.run();
		}
	}

	/**
	 * Builds a reply with one object moving from (from, 121.4) to (to, 121.41) at speed km/h, with
	 * online status 2. For example, track(31.2, 31.21, 42) should end with the marker at 31.21 and
	 * the label at 42km/h.
	 */
	static String track(double from, double to, int speed) {
		return "{\"result\":0,\"detail\":{\"objList\":[{\"posSpeed\":\"" + speed + "\",\"posTime\":\"08:00\",\"onlineStatus\":2,\"lastLatitude\":" + from
				+ ",\"lastLongitude\":121.4,\"latitude\":" + to + ",\"longitude\":121.41}]}}";
	}

	@Test
	public void liveCarThenPublicAndHidden() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		// The chained assignment sets both isBind and onlineStatus to 1.
		car.isBind = car.onlineStatus = 1;
		car.latitude = 31.2;
		car.longitude = 121.4;
		MyApplication.setCarInfo(car);
		// The status helper's car list is replaced with a list holding only this car.
		MyApplication.getStatusHelper().carInfoList = new ArrayList<CarInfo>();
		MyApplication.getStatusHelper().carInfoList.add(car);
		backend.reply("serviceObjsRealTrack", track(31.2, 31.21, 42))
				.reply("transformVehicleInvisibleState", "{\"result\":0}").reply("transformVehiclePublicState", "{\"result\":0}");
		// The controller stops after create, so a.timer is swapped for Tick before start,
		// postCreate, resume and visible run.
		ActivityController<CarFormeMapActivity> c = Robolectric.buildActivity(CarFormeMapActivity.class).create();
		CarFormeMapActivity a = c.get();
		Tick tick = new Tick();
		a.timer = tick;
		c.start().postCreate(null).resume().visible();
		TextView speed = a.findViewById(R.id.txt_speed);
		BackendRule.await(() -> "42km/h".equals(speed.getText().toString()));
		// The poll names the car by its objId, 7, in paraValue.
		assertEquals("7", backend.sent("serviceObjsRealTrack").getString("paraValue"));
		// With online status 2 and speed 42 the status label reads 运动.
		assertEquals("运动", ((TextView) a.findViewById(R.id.carStatus)).getText().toString());
		// Advances the looper 3 s so delayed main-thread work has run before the newest marker is
		// read.
		shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AMap map = a.getAMap();
		assertEquals(31.21, map.markers.get(map.markers.size() - 1).getPosition().latitude, 1e-6);

		assertEquals(15000, tick.period);
		backend.reply("serviceObjsRealTrack", track(31.21, 31.22, 50));
		// Fires the second poll by hand, now answered with speed 50 and latitude 31.22.
		tick.task.run();
		BackendRule.await(() -> "50km/h".equals(speed.getText().toString()));
		shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(31.22, map.markers.get(map.markers.size() - 1).getPosition().latitude, 1e-6);
		// a reply without track data leaves the car where it is
		backend.reply("serviceObjsRealTrack", "{\"result\":0,\"detail\":{\"objList\":[]}}");
		tick.task.run();
		// An empty object list changes nothing visible to wait on, so the test waits until three
		// poll requests have been recorded.
		BackendRule.await(() -> backend.server.requests.stream().filter(q -> q.cmd.equals("serviceObjsRealTrack")).count() == 3);

		a.hideToggle.performClick();
		BackendRule.await(() -> a.findViewById(R.id.carHideStatus).getVisibility() == View.VISIBLE);
		// Hiding sends invisibleState "1", and the carHideStatus view becomes visible.
		assertEquals("1", backend.sent("transformVehicleInvisibleState").getString("invisibleState"));

		// The public toggle first opens a dialog whose text box becomes serviceTypeDesc.
		a.publicToggle.performClick();
		ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText1)).setText("Taxi");
		d.getConfirmButton().performClick();
		// ispublic is read from the same CarInfo object installed as the current car, so the
		// screen updates that shared object.
		BackendRule.await(() -> car.ispublic == 1);
		JSONObject p = backend.sent("transformVehiclePublicState");
		assertEquals("1", p.getString("shareState"));
		assertEquals("Taxi", p.getString("serviceTypeDesc"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.carPublicStatus).getVisibility());
	}

	/**
	 * Sets no bind or online flags and runs the whole lifecycle with the activity's own timer.
	 */
	static CarFormeMapActivity myCar() {
		CarInfo car = new CarInfo();
		car.objId = "7";
		car.latitude = 31.2;
		car.longitude = 121.4;
		MyApplication.setCarInfo(car);
		return Robolectric.buildActivity(CarFormeMapActivity.class).setup().get();
	}

	@Test
	public void navigationOpensBaiduMapToTheCar() throws Exception {
		CarFormeMapActivity a = myCar();
		shadowOf(a.getMainLooper()).idle(); // my place comes from the location stand-in
		a.findViewById(R.id.btn_navigation).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		// The intent targets the com.baidu.BaiduMap package and carries the car's 31.2, 121.4 as
		// its destination.
		assertEquals("com.baidu.BaiduMap", i.getPackage());
		assertTrue(i.getDataString(), i.getDataString().contains("destination=latlng:31.2,121.4"));
	}

	@Test
	@Config(qualifiers = "w360dp-h760dp")
	public void shortcutsOpenTheirScreens() throws Exception {
		CarFormeMapActivity a = myCar();
		a.findViewById(R.id.slidehandle).performClick(); // 更多 opens the drawer
		// Gives the drawer a second to open before its buttons are checked.
		shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Each row pairs a control with the activity class its click must start; the first is the
		// action bar's right text button.
		Object[][] rows = { { a.actionBar.getRightTextButton(), PoiSearchMapActivity.class }, { a.findViewById(R.id.btn_carhistory), CarHistoryListActivity.class },
				{ a.findViewById(R.id.fuelcount), StatisticsChartActivity.class }, { a.findViewById(R.id.carcondition), RealConditionAcitivity.class },
				{ a.findViewById(R.id.carhistory), BusinessHistoryListActivity.class }, { a.findViewById(R.id.carfiles), MyVehicleDetailActivity.class } };
		for (Object[] row : rows) {
			assertTrue(PoiSearchTest.shown((View) row[0]));
			((View) row[0]).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
			// The started intent must resolve through the package manager, so each target activity
			// must be registered.
			assertNotNull(a.getPackageManager().resolveActivity(i, 0));
		}
	}
}
