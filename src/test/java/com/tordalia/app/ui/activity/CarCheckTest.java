/*
 * Robolectric tests drive the vehicle exam screens against a backend stub that answers named
 * requests with canned JSON. Before each test, signIn stores an account, selects car 31 and
 * registers replies for the exam event and last-exam requests. Each test then builds an activity
 * and polls it with the local await, which keeps the paused choreographer moving in 20 ms steps.
 * Started screens are followed with open. The exam reply holds one power fault and empty lists for
 * the other four systems, and the tests assert counts against that.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class CarCheckTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * One power item and four empty categories: this gives the power count "1", five rows in the
	 * by-system list and one row in the power detail list.
	 */
	static final String EXAM = "{\"result\":0,\"detail\":{\"power\":[{\"paramValue\":\"P0301\",\"detail\":\"d\",\"penaltyDesc\":\"misfire\"}],\"chassis\":[],\"body\":[],\"genericNetwork\":[],\"other\":[]}}";

	@Before
	public void signIn() throws Exception {
		// The scan's smooth scroll re-posts itself every frame; unpaused frames would keep idle() busy forever.
		ShadowChoreographer.setPaused(true);
		SplashActivityTest.storeAccount("li", "pw");
		CarInfo car = new CarInfo();
		car.objId = "31";
		MyApplication.setCarInfo(car);
		// The last-exam reply carries score 78, which examWithNoCarLoadsThePickedCar expects to
		// find in the exam note once the picked car is loaded.
		backend.reply("getVehicleExamEvent", EXAM).reply("getLastVehicleExamV1", "{\"result\":0,\"detail\":{\"examResultType\":\"1\",\"examScore\":\"78\"}}");
	}

	/** Like BackendRule.await, but lets the clock (and so the frames) advance in 20 ms steps. */
	static void await(Callable<Boolean> condition) throws Exception {
		// Each round advances the simulated main-looper clock by 20 ms, then sleeps 20 ms of real
		// time so backend threads can answer. There are up to 500 rounds, about 10 s of each
		// clock.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// The condition is checked once more so that a timeout fails the test instead of returning
		// quietly.
		assertTrue(condition.call());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static <T extends Activity> T open(Activity from, Class<T> cls) {
		// The shadow hands out each recorded intent only once, so every started screen can be
		// opened a single time. Checking the class name first makes a wrong target fail clearly
		// before it is built.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	@Test
	public void scanShowsScoreStarsCountsAndFaults() throws Exception {
		DetectionActivity d = Robolectric.buildActivity(DetectionActivity.class, new Intent().putExtra("scoreValue", "78")).setup().get();
		// Waits until the exam reply has been parsed and the scan list holds 100 entries.
		await(() -> d.powerItems != null && d.troubleAdapter.getCount() == 100);
		assertEquals("31", backend.sent("getVehicleExamEvent").getString("vehicleId"));
		// Forces the progress field to 99. The next wait then expects the success image and scan
		// stage 4.
		d.progress = 99;
		await(() -> d.successImage.getVisibility() == View.VISIBLE && d.scanProgressValue == 4);
		assertEquals("78", text(d, R.id.scroe));
		assertEquals("1", text(d, R.id.power_count));
		// The chassis list in EXAM is empty, so its count view is hidden rather than showing zero.
		assertEquals(View.GONE, d.findViewById(R.id.chasis_count).getVisibility());
		d.onClickPower(null);
		VehicleExamDetailActivity detail = open(d, VehicleExamDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("misfire", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.desc)).getText().toString());
		// Back from the scan starts the home screen with the score as an extra. The masked flag
		// test is 0 only when the single-top bit is clear.
		d.onBackPressed();
		Intent home = shadowOf(d).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("78", home.getStringExtra("examScore"));
		assertEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}

	@Test
	public void faultHistoryListsTheCodesPageByPage() throws Exception {
		// The template's placeholders are the page number, the fault code and the report time.
		// "pages":2 tells the list that a second page exists.
		String page = "{\"result\":0,\"pageNo\":%d,\"pages\":2,\"detail\":{\"troubleCodeList\":[{\"tcCode\":\"%s\",\"tcMsg\":\"misfire\",\"tcReportTime\":\"%s\"}]}}";
		backend.reply("vehicleTroubleCodeHis", String.format(page, 0, "P0301", "2026-12-10"));
		DetectionActivity d = Robolectric.buildActivity(DetectionActivity.class, new Intent().putExtra("scoreValue", "78")).setup().get();
		d.progress = 99;
		await(() -> d.actionBar.getRightTextButton().isEnabled());
		d.actionBar.getRightTextButton().performClick();
		FaultHistoryListActivity f = open(d, FaultHistoryListActivity.class);
		// the first page is answered (the main looper is not run meanwhile, so the list has not asked for more)
		for (int i = 0; i < 100 && backend.server.last("vehicleTroubleCodeHis") == null; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(300);
		assertEquals("31", backend.sent("vehicleTroubleCodeHis").getString("vehicleId"));
		// the list lays out its one row, shows its end and so asks for the second page, then lays out both
		backend.reply("vehicleTroubleCodeHis", String.format(page, 1, "C1234", "2025-11-01"));
		// Three children means the two rows plus one further view.
		await(() -> f.adapter.getCount() == 2 && f.listView.getChildCount() == 3);
		assertEquals(f.getString(R.string.fault_his_code_pattern, "C1234"), ((TextView) f.listView.getChildAt(1).findViewById(R.id.topic)).getText().toString());
	}

	@Test
	public void examBySystemListsCategories() throws Exception {
		VehicleExamEventActivity e = Robolectric.buildActivity(VehicleExamEventActivity.class, new Intent().putExtra("scoreValue", "78")).setup().get();
		// The by-system screen parses the same EXAM reply. Its five rows match the five
		// categories, and row 0 is power with count "1".
		await(() -> e.powerItems != null);
		ListView list = (ListView) e.findViewById(R.id.listview);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.count)).getText().toString());
		list.performItemClick(null, 0, 0);
		// Clicking row 0 leaves the power items cached under "list". Taking them back gives the
		// single fault.
		assertEquals(1, ((java.util.List<?>) MyApplication.takeCachedObject("list")).size());
	}

	@Test
	public void examWithNoCarLoadsThePickedCar() throws Exception {
		// The car list still holds car 31 when the selection is cleared. The screen therefore
		// opens with no car, and its picker offers car 31.
		MyApplication.getStatusHelper().carInfoList = new ArrayList<CarInfo>(Arrays.asList(MyApplication.getCarInfo()));
		MyApplication.setCarInfo(null);
		VehicleExamEventActivity e = Robolectric.buildActivity(VehicleExamEventActivity.class).setup().get();
		e.actionBar.findViewById(R.id.actionbar_car_btn).performClick();
		((ViewGroup) ((ViewGroup) e.actionBar.getFolderView().findViewById(R.id.horizontallistview)).getChildAt(0)).getChildAt(0).performClick();
		await(() -> e.powerItems != null && text(e, R.id.checkexamnote).contains("78"));
		assertEquals("31", backend.sent("getVehicleExamEvent").getString("vehicleId"));
		assertEquals("1", ((TextView) ((ListView) e.findViewById(R.id.listview)).getAdapter().getView(0, null, null).findViewById(R.id.count)).getText().toString());
	}
}
