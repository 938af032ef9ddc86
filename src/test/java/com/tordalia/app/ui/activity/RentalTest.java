/*
 * Covers the rental car list opened from the store group's side menu, its city switch through the
 * city dialog, the detail page and dialling the shop. open() sets the current car and the city
 * code that the list request reads, and registers the list and city replies. It returns the
 * embedded rental activity once its single row has arrived. DETAIL is a detail reply whose phone
 * number is filled in by String.format, so one test can dial and the other has an empty number.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

@RunWith(RobolectricTestRunner.class)
public class RentalTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Before
	public void embed() throws Exception {
		// Called before each test, ahead of building the group whose current activity open() reads
		// as the rental page.
		EmbeddedActivities.enable();
	}

	/**
	 * The only %s is the mobilephone value.
	 */
	static final String DETAIL = "{\"result\":0,\"detail\":{\"picUrl\":[\"a.jpg\"],\"mobilephone\":\"%s\",\"dailyRentPrice\":\"200\",\"monthRentPrice\":\"5000\",\"color\":\"白\",\"engineDisplacement\":\"1.6\",\"transmissionType\":\"\",\"cityName\":\"长沙\",\"deptName\":\"一店\",\"driveMode\":\"\",\"vehicleDesc\":\"九成新\"}}";

	RentCarActivity open() throws Exception {
		CarInfo car = new CarInfo();
		// authId is expected back as storeId in the list request, and cityCode as cityId.
		car.authId = "s1";
		MyApplication.setCarInfo(car);
		MyApplication.getStatusHelper().cityCode = "c1";
		backend.reply("vehicleRentList", "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"vehicleList\":[{\"recUid\":\"r1\",\"productName\":\"朗逸\",\"dailyRentPrice\":\"200\",\"color\":\"白\",\"deptName\":\"一店\",\"engineDisplacement\":\"1.6\"}]}}")
				.reply("cityTreeByHotPoint", "{\"result\":0,\"detail\":{\"letterList\":[{\"letter\":\"Z\",\"cityList\":[{\"cityId\":\"c9\",\"cityName\":\"株洲\",\"provinceId\":\"43\"}]}]}}");
		FourStoreActivityGroup g = Robolectric.buildActivity(FourStoreActivityGroup.class).setup().get();
		// Row 5 of the group's menu opens the rental page inside the group.
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(5);
		RentCarActivity r = (RentCarActivity) g.getLocalActivityManager().getCurrentActivity();
		// Waits for the list reply to fill the adapter with its one car.
		BackendRule.await(() -> r.adapter.getCount() == 1);
		return r;
	}

	@Test
	public void listsByCityAndDialsTheShop() throws Exception {
		RentCarActivity r = open();
		JSONObject p = backend.sent("vehicleRentList");
		assertEquals("c1", p.getString("cityId"));
		assertEquals("s1", p.getString("storeId"));
		ListView list = (ListView) r.findViewById(R.id.listview);
		View row = r.adapter.getView(0, null, list);
		assertEquals("朗逸", ((TextView) row.findViewById(R.id.txt_seriesname)).getText().toString());
		// The displacement 1.6 from the reply is shown with an L suffix.
		assertEquals("1.6L", ((TextView) row.findViewById(R.id.txt_output)).getText().toString());

		r.rightButton.performClick();
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickylistview);
		// The city list fills in later, so the tap waits for its single entry.
		BackendRule.await(() -> cities.getAdapter().getCount() == 1);
		shadowOf(cities).performItemClick(0);
		assertEquals("株洲", r.titleView.getText().toString());
		// Picking a city retitles the page and sends a new list request with that city's id.
		BackendRule.await(() -> "c9".equals(backend.sent("vehicleRentList").getString("cityId")));

		// Waits for the reloaded list before tapping its row, so the tap hits the new data.
		BackendRule.await(() -> r.adapter.getCount() == 1);
		backend.reply("vehicleRentDetail", String.format(DETAIL, "0731-8888"));
		shadowOf(list).performItemClick(0);
		// The row tap starts the detail page, which shows the list's product name at once and the
		// reply's fields once phone is set.
		RentCarDetailActivity d = Robolectric.buildActivity(RentCarDetailActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
		assertEquals("朗逸", ((TextView) d.findViewById(R.id.txt_vehicletype)).getText().toString());
		BackendRule.await(() -> d.phone != null);
		assertEquals("r1", backend.sent("vehicleRentDetail").getString("recUid"));
		// The first two info rows pair daily and monthly rent with their prices from the detail
		// reply.
		assertEquals("日租金 200元 月租金 5000元", d.infoAdapter.getItems().get(0).leftText + " " + d.infoAdapter.getItems().get(0).rightText + " "
				+ d.infoAdapter.getItems().get(1).leftText + " " + d.infoAdapter.getItems().get(1).rightText);
		d.actionBar.getRightTextButton().performClick();
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0731-8888", dial.getDataString());
	}

	@Test
	public void noPhoneNoDial() throws Exception {
		// Registered before open() so that the detail request finds an empty phone number.
		backend.reply("vehicleRentDetail", String.format(DETAIL, ""));
		RentCarActivity r = open();
		shadowOf((ListView) r.findViewById(R.id.listview)).performItemClick(0);
		RentCarDetailActivity d = Robolectric.buildActivity(RentCarDetailActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> d.phone != null);
		d.actionBar.getRightTextButton().performClick();
		// With no number the dial button only shows a toast and starts nothing.
		assertEquals("暂无号码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d).getNextStartedActivity());
	}
}
