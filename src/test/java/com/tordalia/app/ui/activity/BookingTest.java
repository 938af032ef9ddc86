/*
 * Drives the online booking screen inside the 4S activity group. open() sets a car and a user,
 * builds FourStoreActivityGroup and clicks menu row 3 to reach OnlineBooking. The first test picks
 * a store from the city and store dialog, books a maintenance slot and then opens the history. The
 * second test checks that booking without a store is refused locally. EmbeddedActivities.enable()
 * must run before any group is built.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Before
	public void embed() throws Exception {
		EmbeddedActivities.enable();
	}

	OnlineBooking open() {
		// The objId and the user id set here are the values later expected in the request
		// parameters. authName is empty, which the second test relies on to have no store chosen.
		CarInfo car = new CarInfo();
		car.objId = "7";
		car.lpno = "湘A12345";
		car.authName = "";
		MyApplication.setCarInfo(car);
		MyApplication.getStatusHelper().userId = "u1";
		FourStoreActivityGroup g = Robolectric.buildActivity(FourStoreActivityGroup.class).setup().get();
		// Row 3 of the group's menu must be the booking screen, or the cast below fails.
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(3);
		return (OnlineBooking) g.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void booksAtThePickedStoreAndListsHistory() throws Exception {
		backend.reply("getCityStore", "{\"result\":0,\"detail\":{\"cityList\":[{\"cityId\":\"c1\",\"cityName\":\"长沙\",\"storeList\":[{\"storeId\":\"s2\",\"storeName\":\"二店\"}]}]}}")
				.reply("onlineBooking", "{\"result\":0}")
				.reply("onlineBookingHis", "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"list\":[{\"authName\":\"二店\",\"bookType\":\"2\",\"bookDate\":\"2014-05-03\"}]}}");
		OnlineBooking b = open();
		assertEquals("湘A12345", ((TextView) b.findViewById(R.id.lpno)).getText().toString());
		b.findViewById(R.id.appoint4sname_view).performClick();
		ListView stores = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickylistview);
		// The store list fills only after getCityStore answers, so the test waits for the single
		// store before clicking it.
		BackendRule.await(() -> stores.getAdapter().getCount() == 1);
		shadowOf(stores).performItemClick(0);
		assertEquals("二店", ((TextView) b.findViewById(R.id.appoint4sname)).getText().toString());
		((RadioButton) b.findViewById(R.id.appointtype_maintain)).performClick();
		// The date is read from the screen, not chosen, and must come back unchanged as bookDate,
		// while the maintain button must send bookType 2.
		String date = ((TextView) b.findViewById(R.id.appointdate)).getText().toString();
		b.findViewById(R.id.bookingbtn).performClick();
		BackendRule.await(() -> b.getString(R.string.bookingsucc).equals(ShadowToast.getTextOfLatestToast()));
		JSONObject p = backend.sent("onlineBooking");
		assertEquals("s2", p.getString("storeId"));
		assertEquals("7", p.getString("objId"));
		assertEquals("u1", p.getString("userId"));
		assertEquals("2", p.getString("bookType"));
		assertEquals(date, p.getString("bookDate"));

		// The history activity is built from the Intent that onclickHistory started. It then waits
		// for the one row from onlineBookingHis.
		b.onclickHistory(null);
		OnlineBookingHisListActivity h = Robolectric.buildActivity(OnlineBookingHisListActivity.class, shadowOf(b).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> h.adapter.getCount() == 1);
		assertEquals("7", backend.sent("onlineBookingHis").getString("objId"));
		View row = h.adapter.getView(0, null, (ListView) h.findViewById(R.id.listview));
		// bookType 2 in the history reply shows as the maintenance booking label.
		assertEquals("保养预约", ((TextView) row.findViewById(R.id.booktype)).getText().toString());
		assertEquals("二店", ((TextView) row.findViewById(R.id.tv_authname)).getText().toString());
	}

	@Test
	public void noStoreNoBooking() throws Exception {
		OnlineBooking b = open();
		b.findViewById(R.id.bookingbtn).performClick();
		// The refusal is immediate: the toast is checked without waiting, and the stub has
		// recorded no onlineBooking request.
		assertEquals(b.getString(R.string.select4s2), ShadowToast.getTextOfLatestToast());
		assertNull(backend.server.last("onlineBooking"));
	}
}
