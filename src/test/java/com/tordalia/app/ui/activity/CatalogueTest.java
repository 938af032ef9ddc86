/*
 * Walks the car catalogue inside the 4S-store activity group: brands, then a brand's series, then
 * a series' styles, and from a style either its detail and picture pages or a test-drive booking
 * at a store. styles() performs the shared walk and checks that each request carries the id picked
 * one step earlier (vspId v1, brandId b9, productId p5). It returns the style list. Screens hosted
 * by the group are read from its LocalActivityManager, and screens started by intent are built
 * from the intent the previous screen started.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Before
	public void embed() throws Exception {
		// Both tests host screens in FourStoreActivityGroup, so this runs before each one.
		EmbeddedActivities.enable();
	}

	VehicleStyleListActivity styles() throws Exception {
		CarInfo car = new CarInfo();
		// The car's vspId must reach the brand request.
		car.vspId = "v1";
		MyApplication.setCarInfo(car);
		// One canned reply per catalogue level: brand b9, series p5 and style st1.
		backend.reply("getBrandInfoV2", "{\"result\":0,\"detail\":{\"brandList\":[{\"id\":\"b9\",\"name\":\"大众\",\"sortTag\":\"D\",\"logoPath\":\"\"}]}}")
				.reply("vehicleProductInfoV2", "{\"result\":0,\"detail\":{\"productList\":[{\"id\":\"p5\",\"name\":\"朗逸\",\"parentName\":\"上汽大众\",\"priceRange\":\"10-15万\",\"imageUrl\":\"\",\"galleryCount\":\"3\",\"level\":\"紧凑型\",\"displacementList\":\"1.6L\"}]}}")
				.reply("vehicleStyleInfoV2", "{\"result\":0,\"detail\":{\"styleList\":[{\"styleId\":\"st1\",\"styleName\":\"1.6L 手动\",\"styleYear\":\"2014\",\"recommondPrice\":\"12.5\",\"merchantPrice\":\"\"}]}}");
		FourStoreActivityGroup g = Robolectric.buildActivity(FourStoreActivityGroup.class).setup().get();
		// Menu position 2 hosts the brand and series screen inside the group.
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(2);
		VehicleTypeListActivity types = (VehicleTypeListActivity) g.getLocalActivityManager().getCurrentActivity();
		BackendRule.await(() -> types.brandAdapter.getCount() == 1);
		assertEquals("v1", backend.sent("getBrandInfoV2").getString("vspId"));
		// Tapping a brand loads its series in the same activity, not a new one.
		shadowOf((ListView) types.findViewById(R.id.indexertypelist)).performItemClick(0);
		BackendRule.await(() -> types.seriesAdapter.getCount() == 1);
		assertEquals("b9", backend.sent("vehicleProductInfoV2").getString("brandId"));
		shadowOf((ListView) types.findViewById(R.id.vehicleserieslist)).performItemClick(0);
		// Tapping a series starts a separate style list through an intent.
		VehicleStyleListActivity list = Robolectric.buildActivity(VehicleStyleListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> list.styleAdapter.getCount() == 1);
		assertEquals("p5", backend.sent("vehicleStyleInfoV2").getString("productId"));
		return list;
	}

	@Test
	public void styleDetailAndPictures() throws Exception {
		VehicleStyleListActivity list = styles();
		// A null convertView makes the adapter build a fresh row.
		View row = list.styleAdapter.getView(0, null, list.styleListView);
		// recommondPrice 12.5 is shown with the 万 suffix; merchantPrice is empty.
		assertEquals("12.5万", ((TextView) row.findViewById(R.id.txt_price)).getText().toString());
		backend.reply("vehicleStyleDetail", "{\"result\":0,\"detail\":{\"CarColorList\":[],\"OutSet_Length\":\"4605\",\"CarReferPrice\":\"12.5\",\"Car_Level\":\"紧凑型\"}}")
				.reply("vehicleProductPic", "{\"result\":0,\"detail\":{\"picList\":[\"a.jpg\",\"b.jpg\"]}}");
		shadowOf(list.styleListView).performItemClick(0);
		VehicleStyleDetailActivity d = Robolectric.buildActivity(VehicleStyleDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The first three detail items are checked, so the wait needs more than three.
		BackendRule.await(() -> d.detailAdapter.getCount() > 3);
		assertEquals("st1", backend.sent("vehicleStyleDetail").getString("styleId"));
		// Values gain units: OutSet_Length 4605 becomes "4605 mm", and CarReferPrice 12.5 becomes
		// "12.5  万元", with two spaces.
		assertEquals("4605 mm", d.detailAdapter.getStyleItem(0).dimensions.length);
		assertEquals("12.5  万元", d.detailAdapter.getStyleItem(1).value);
		assertEquals("紧凑型", d.detailAdapter.getStyleItem(2).value);

		list.findViewById(R.id.imagelayout).performClick();
		// The picture pager opens from the style list and gets one page per picture in picList.
		VehicleStyleImagePagerActivity p = Robolectric.buildActivity(VehicleStyleImagePagerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> p.pagerAdapter.getCount() == 2);
		assertEquals("p5", backend.sent("vehicleProductPic").getString("productId"));
	}

	@Test
	public void testDriveAtAPickedStore() throws Exception {
		// The status helper supplies city c1 and the phone number. The name is left empty, so the
		// booking needs a typed one.
		MyApplication.getStatusHelper().cityCode = "c1";
		MyApplication.getStatusHelper().userName = "";
		MyApplication.getStatusHelper().userPhone = "13800000000";
		VehicleStyleListActivity list = styles();
		backend.reply("getCityStore", "{\"result\":0,\"detail\":{\"cityList\":[{\"cityId\":\"c1\",\"cityName\":\"长沙\",\"storeList\":[{\"storeId\":\"s2\",\"storeName\":\"二店\"}]}]}}")
				.reply("addBookTestdrive", "{\"result\":0}");
		// The right text button opens stores for the current city and product.
		list.actionBar.getRightTextButton().performClick();
		BrandStoreListActivity stores = Robolectric.buildActivity(BrandStoreListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> stores.storeAdapter.getCount() == 1);
		assertEquals("c1", backend.sent("getCityStore").getString("cityId"));
		assertEquals("p5", backend.sent("getCityStore").getString("productId"));
		shadowOf((ListView) stores.findViewById(R.id.stickylistview)).performItemClick(0);
		OrderCarDriveActivity o = Robolectric.buildActivity(OrderCarDriveActivity.class, shadowOf(stores).getNextStartedActivity()).setup().get();
		assertEquals("二店", ((TextView) o.findViewById(R.id.txtstorename)).getText().toString());

		// With no name typed, ordering shows the p_entername toast, and no booking request is
		// sent.
		o.orderButton.performClick();
		assertEquals(o.getString(R.string.p_entername), ShadowToast.getTextOfLatestToast());
		assertEquals(0, backend.server.requests.stream().filter(r -> "addBookTestdrive".equals(r.cmd)).count());

		((EditText) o.findViewById(R.id.txt_name)).setText("张三");
		o.timeText.performClick();
		// Next year's date stays ahead of the current day on any run.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 2 is March and is shown as -03-05.
		date.updateDate(year, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the looper makes the time dialog, opened after the date is confirmed, the latest
		// dialog.
		ShadowLooper.idleMainLooper();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Date and time are joined as yyyy-MM-dd HH:mm, so 9:30 becomes 09:30.
		assertEquals(year + "-03-05 09:30", o.timeText.getText().toString());
		o.orderButton.performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Success is judged by the appointsucc toast, then the booking request is checked.
		BackendRule.await(() -> o.getString(R.string.appointsucc).equals(ShadowToast.getTextOfLatestToast()));
		JSONObject p = backend.sent("addBookTestdrive");
		assertEquals("s2", p.getString("storeId"));
		assertEquals("张三", p.getString("userName"));
		// The phone number comes from the status helper, not from the form.
		assertEquals("13800000000", p.getString("mobilephone"));
		assertEquals(year + "-03-05 09:30", p.getString("bookTime"));
		assertEquals("p5", p.getString("productId"));
	}
}
