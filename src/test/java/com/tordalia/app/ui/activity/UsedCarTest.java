/*
 * Drives the used-car flow against a scripted backend. The seventh row of the store menu opens the
 * used-car list inside the activity group, and an age filter queries it again. A list row then
 * opens the detail screen, which goes on to ask for its seller's department. Each step waits for
 * its reply with BackendRule.await and then checks both what was shown and which request fields
 * were sent, so every reply is queued before the group is built.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

@RunWith(RobolectricTestRunner.class)
public class UsedCarTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Before
	public void embed() throws Exception {
		// Runs before the test builds the group, whose hosted screen is then read through its
		// local activity manager.
		EmbeddedActivities.enable();
	}

	@Test
	public void filtersListsAndShowsCarAndSeller() throws Exception {
		// The car's authId and the status helper's city code must go out with the list request as
		// storeId and cityId, which is checked after the first reply.
		CarInfo car = new CarInfo();
		car.authId = "s1";
		MyApplication.setCarInfo(car);
		MyApplication.getStatusHelper().cityCode = "c1";
		// The list reply holds a single car, so each wait can look for a list size of 1. The
		// detail reply's deptId d3 and source 1 are what the seller request is later checked to
		// carry.
		backend.reply("getSecondhandVehicleList", "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"vehicleList\":[{\"recUid\":\"u1\",\"productName\":\"朗逸\",\"price\":\"8\",\"publishTime\":\"2014-05-01\",\"age\":\"2\",\"distanceRun\":\"3\"}]}}")
				.reply("getSecondhandVehicleInfo", "{\"result\":0,\"detail\":{\"picUrl\":[\"a.jpg\"],\"productName\":\"朗逸 2012款\",\"displacement\":\"1.6L\",\"color\":\"白\",\"vehicleDesc\":\"一手车\",\"deptId\":\"d3\",\"source\":\"1\"}}")
				.reply("serviceDeptDetail", "{\"result\":0,\"detail\":{\"deptName\":\"二手车中心\",\"address\":\"芙蓉路1号\",\"contactPhone\":\"0731-6666\"}}");
		FourStoreActivityGroup g = Robolectric.buildActivity(FourStoreActivityGroup.class).setup().get();
		// Position 6 is the seventh menu row, and the cast below shows it hosts the used-car list.
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(6);
		SecondHandCarActivity s = (SecondHandCarActivity) g.getLocalActivityManager().getCurrentActivity();
		BackendRule.await(() -> s.carList.size() == 1);
		JSONObject p = backend.sent("getSecondhandVehicleList");
		assertEquals("c1", p.getString("cityId"));
		assertEquals("s1", p.getString("storeId"));

		// The third child of the age group asks for ageRange 1-3. The first wait checks that
		// request, and the second waits for the reloaded list to hold its one car again.
		s.yearGroup.getChildAt(2).performClick();
		BackendRule.await(() -> "1-3".equals(backend.sent("getSecondhandVehicleList").optString("ageRange")));
		BackendRule.await(() -> s.carList.size() == 1);
		ListView list = (ListView) s.findViewById(R.id.listview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("朗逸", ((TextView) row.findViewById(R.id.title1)).getText().toString());
		// The price is shown with its unit, so a price of 8 reads as "8 万".
		assertEquals("8 万", ((TextView) row.findViewById(R.id.price1)).getText().toString());
		row.findViewById(R.id.layout1).performClick();

		// The detail screen is started rather than hosted, so it is built from the intent the list
		// screen last started.
		SecondHandCarDetailActivity d = Robolectric.buildActivity(SecondHandCarDetailActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> "朗逸 2012款".equals(((TextView) d.findViewById(R.id.productname)).getText().toString()));
		assertEquals("u1", backend.sent("getSecondhandVehicleInfo").getString("recUid"));
		// Lets a second of delayed main-looper work run; the department title is only awaited
		// after this.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		BackendRule.await(() -> "二手车中心".equals(((TextView) d.findViewById(R.id.title)).getText().toString()));
		JSONObject dept = backend.sent("serviceDeptDetail");
		assertEquals("d3", dept.getString("deptId"));
		assertEquals("1", dept.getString("source"));
		assertEquals("一手车", ((TextView) d.findViewById(R.id.vehicledescribe)).getText().toString());
	}
}
