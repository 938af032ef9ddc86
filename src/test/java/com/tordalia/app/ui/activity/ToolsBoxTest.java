/*
 * Exercises the tools box reached from the home page. It covers the violation query and its
 * results, the renewal insurance and car purchase calculators, the insurer and repair lists, the
 * navigation web page and the box's sliding menu. tool() opens a fresh box group and selects a
 * tool by its menu row. results() runs a query once a plate and an engine number are in place.
 * CITIES and PECC are a city list and a one-record violation reply shared by the two query tests,
 * and the calculator requests are checked parameter by parameter against canned replies.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RegisterActivityTest.pick;
import static com.tordalia.app.ui.activity.BusinessHistoryTest.pickDate;
import static com.tordalia.app.ui.activity.CarCheckTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.f.AppPreferences;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.info.Car;
import com.tordalia.app.ui.activity.box.BoxActivityGroup;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.app.ui.activity.box.OnlineInsureActivity;
import com.tordalia.app.ui.activity.box.RepairActivity;
import com.tordalia.app.util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolsBoxTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Before
	public void embed() throws Exception {
		// Set before each test, ahead of the groups that tool() builds.
		EmbeddedActivities.enable();
	}

	/** Opens the box from the home page and taps its menu row, which opens the tool in the box's frame and closes the menu. */
	static Activity tool(int row, Class<?> c) {
		// The home page is only created, not set up, because calling onClickBox directly is enough
		// to start the box group.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).get();
		home.onClickBox(null);
		BoxActivityGroup g = Robolectric.buildActivity(BoxActivityGroup.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Taps the menu row and returns the tool it opens. The class check fails at once if the
		// rows are reordered.
		Activity a = EmbeddedActivities.pick(g, g.getSlidingMenu(), row);
		assertEquals(c, a.getClass());
		return a;
	}

	/**
	 * One province with one city. Its code is the plate prefix, and its ein of 6 matches the six
	 * engine digits sent in queries.
	 */
	static final String CITIES = "{\"lastModify\":\"2026-01-01 00:00:00\",\"provinces\":[{\"provinceName\":\"北京\",\"cities\":[{\"cityName\":\"北京\",\"code\":\"京\",\"ein\":6,\"vin\":0}]}]}";
	/**
	 * One record, keyed 1, with a time, place, reason and WSH value.
	 */
	static final String PECC = "{\"d\":{\"1\":{\"when\":\"2026-03-02 08:30:00\",\"where\":\"长安街\",\"why\":\"闯红灯\",\"WSH\":\"W1\"}}}";

	/** Queries 京A12345's violations; the one record is listed. */
	PeccResultsActivity results(PeccQueryActivity a) throws Exception {
		a.findViewById(R.id.searchPecc).performClick();
		PeccResultsActivity r = Robolectric.buildActivity(PeccResultsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		BackendRule.await(() -> r.items.size() == 1);
		// The raw query string is compared. The city's prefix plus the typed letters in upper case
		// form the plate, and VIN stays empty. EIN holds six digits, so a typed 654321 and a
		// stored 0000654321 both send EIN=654321.
		assertEquals("vehicle=京A12345&type=02&VIN=&EIN=654321", backend.server.last("peccancy_query").params);
		return r;
	}

	@Test
	public void violationQueryForPickedCity() throws Exception {
		backend.reply("peccancy_city", CITIES)
				.reply("peccancy_query", PECC);
		PeccQueryActivity a = (PeccQueryActivity) tool(0, PeccQueryActivity.class);
		// The city list reply is expected to be cached in pecc.json before the city dialog is
		// used.
		BackendRule.await(() -> new File(a.getFilesDir(), "pecc.json").exists());
		a.cityText.performClick();
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickylistview)).performItemClick(0);
		// The city text is the province name and the city name with two spaces between them.
		assertEquals("北京  北京", a.cityText.getText().toString());
		a.findViewById(R.id.searchPecc).performClick();
		// Lets the posted toast appear. With no plate typed, the search refuses and starts
		// nothing.
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.toast_input_err), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		((EditText) a.findViewById(R.id.brandid).findViewById(R.id.editText1)).setText("a12345");
		a.engineNoEdit.setText("654321");
		PeccResultsActivity r = results(a);
		ListView list = r.findViewById(R.id.pecc_list);
		shadowOf(list).populateItems();
		assertEquals("长安街", ((TextView) list.getChildAt(0).findViewById(R.id.peccPlace)).getText());
		// a refresh lists the records once
		r.footView.getRefreshButton().performClick();
		// The wait needs both the second query and the end-of-list footer, so the item count is
		// read only after the refresh has finished.
		BackendRule.await(() -> backend.server.requests.stream().filter(q -> q.cmd.equals("peccancy_query")).count() == 2 && r.footView.findViewById(R.id.tv_getover).getVisibility() == View.VISIBLE);
		assertEquals(1, r.items.size());
		// two records at the same time are both listed
		backend.reply("peccancy_query", "{\"d\":{\"1\":{\"when\":\"2026-03-02 08:30:00\",\"where\":\"长安街\",\"why\":\"闯红灯\",\"WSH\":\"W1\"},\"2\":{\"when\":\"2026-03-02 08:30:00\",\"where\":\"西单\",\"why\":\"压线\",\"WSH\":\"W2\"}}}");
		r.footView.getRefreshButton().performClick();
		// Both records share one time but differ in place, and the wait fails if records are
		// merged by time.
		BackendRule.await(() -> r.items.size() == 2 && !r.items.get(0).place.equals(r.items.get(1).place));
	}

	@Test
	public void renewalWithTwoPicks() throws Exception {
		// Five pairs of insured amount and price, reused for every tiered item in the reply.
		String rows = "{\"value\":[[\"5万\",\"600\"],[\"10万\",\"800\"],[\"15万\",\"900\"],[\"20万\",\"1000\"],[\"30万\",\"1100\"]]}";
		backend.reply("zrrenewalCalculation", "{\"result\":0,\"detail\":{\"vehicleShipTax\":" + rows + ",\"compulInsurance\":\"950\","
				+ "\"baseInsurance\":{\"thirdPartyLiability\":" + rows + ",\"driverSeatRisk\":" + rows + ",\"passengerSeatRisk\":" + rows
				+ ",\"vehicleLoss\":\"2000\",\"againstTheft\":\"500\"},\"additionInsurance\":{\"combustion\":\"150\",\"engineSpecialLoss\":\"100\","
				+ "\"bodyScratch\":" + rows + ",\"riskOfBreakage\":" + rows + "}}}");
		RenewalCalculationActivity a = (RenewalCalculationActivity) tool(2, RenewalCalculationActivity.class);
		// a past month is refused; this month and later ones fill the start date
		int year = DateUtils.getCurrentYear(), month = DateUtils.getCurrentMonth();
		pickDate(a.findViewById(R.id.btn_selecttime), year - 1, month + 1, 1);
		assertEquals(a.getString(R.string.renewal_prompt_time_illegal), ShadowToast.getTextOfLatestToast());
		assertEquals("", a.startDateView.getText().toString());
		pickDate(a.findViewById(R.id.btn_selecttime), year, month + 1, 1);
		assertEquals(year + "-" + (month + 1), a.startDateView.getText().toString());
		// This last pick of next January is the start date actually sent, as year+1-1.
		pickDate(a.findViewById(R.id.btn_selecttime), year + 1, 1, 1);
		// Row 1 of the seat list is shown as the larger seat class and is sent as seatNum 7.
		pick(a.findViewById(R.id.btn_seats), R.id.listview, 1);
		assertEquals("6座及以上", text(a, R.id.et_seatnum));
		((EditText) a.findViewById(R.id.et_price)).setText("300000");
		a.findViewById(R.id.btn_calculate).performClick();
		BackendRule.await(() -> text(a, R.id.tv_all_insurance).length() > 0);
		JSONObject p = backend.sent("zrrenewalCalculation");
		// customerType 2 is sent here without being chosen on screen.
		assertEquals("300000|" + (year + 1) + "-1|7|2", p.getString("price") + "|" + p.getString("startDate") + "|" + p.getString("seatNum") + "|" + p.getString("customerType"));
		// Before any pick, the third party item shows the last tier, 30万 at 1100.
		assertEquals("30万 1100", text(a, R.id.tv_thirdpartyliability_key) + " " + text(a, R.id.tv_thirdpartyliability));

		pick(a.findViewById(R.id.btn_thirdpartyliability), R.id.listview, 1);
		assertEquals("10万 800", text(a, R.id.tv_thirdpartyliability_key) + " " + text(a, R.id.tv_thirdpartyliability));
		((CheckBox) a.findViewById(R.id.check_thirdpartyliability)).setChecked(true);
		// After picking the 10万 tier at 800 and checking that item, the commercial sum is 920.00
		// and the total 2870.00.
		assertEquals("920.00", text(a, R.id.sum_commercial_insurance));
		assertEquals("2870.00", text(a, R.id.tv_all_insurance));
	}

	/** The calculator, from a car style's detail page. */
	static BuyCarCalculateActivity buyCalc(int interestFree) {
		// referPrice 12.5 reaches the full payment request as price 125000, ten thousand times the
		// value.
		Car car = new Car();
		car.referPrice = "12.5";
		car.interestFree = interestFree;
		// The style detail page takes the car as an extra, and its right action bar button opens
		// the calculator.
		VehicleStyleDetailActivity d = Robolectric.buildActivity(VehicleStyleDetailActivity.class, new Intent().putExtra("car", car)).setup().get();
		d.actionBar.getRightTextButton().performClick();
		return Robolectric.buildActivity(BuyCarCalculateActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
	}

	@Test
	public void purchaseCostInFullAndOnLoan() throws Exception {
		backend.reply("zrpaidInFull", "{\"result\":0,\"detail\":{\"purchaseTax\":\"10683\",\"allCost\":\"140133\"}}")
				.reply("zrpaidInLoan", "{\"result\":0,\"detail\":{\"equaAllCost\":\"150000\",\"costPerMonth\":\"3800\"}}");
		BuyCarCalculateActivity a = buyCalc(0);
		a.findViewById(R.id.calculate_btn).performClick();
		BackendRule.await(() -> text(a, R.id.totalcost).equals("140133"));
		JSONObject f = backend.sent("zrpaidInFull");
		// Full payment sends customerType 2 and seatNum 6 along with the price.
		assertEquals("2|125000|6", f.getInt("customerType") + "|" + f.getString("price") + "|" + f.getString("seatNum"));
		assertEquals("10683", text(a, R.id.purchasetax));

		// The credit tab switches the next calculation to a loan request.
		a.findViewById(R.id.credit).performClick();
		pick(a.findViewById(R.id.credit_loanbankview), R.id.listview, 2);
		a.findViewById(R.id.calculate_btn).performClick();
		BackendRule.await(() -> text(a, R.id.totalcost2).equals("150000"));
		JSONObject p = backend.sent("zrpaidInLoan");
		// Bank row 2 is sent as bank 2, with down payment 3 and loan period 2 left as preset.
		assertEquals("2|3|2", p.getString("bank") + "|" + p.getString("downPayment") + "|" + p.getString("loanPeriod"));
		assertEquals("3800" + a.getString(R.string.buycar_yuan), text(a, R.id.permonthrepay));
	}

	@Test
	public void interestFreeCarAsksForTheInterestFreeLoan() throws Exception {
		BuyCarCalculateActivity a = buyCalc(1);
		a.findViewById(R.id.credit).performClick();
		a.findViewById(R.id.calculate_btn).performClick();
		// With interestFree 1, the loan calculation goes to zrNoInterestLoan instead. No reply is
		// registered because only the request is checked.
		BackendRule.await(() -> backend.server.last("zrNoInterestLoan") != null);
		assertNull(backend.server.last("zrpaidInLoan"));
	}

	@Test
	public void insurerListOpensPage() throws Exception {
		backend.reply("insureCorpList", "{\"result\":0,\"detail\":{\"corpList\":[{\"name\":\"平安\",\"insureIcon\":\"p.png\",\"insureUrl\":\"http://127.0.0.1:18080/pingan\"}]}}");
		OnlineInsureActivity a = (OnlineInsureActivity) tool(1, OnlineInsureActivity.class);
		ListView list = a.findViewById(R.id.listView1);
		// Waits for the one insurer before tapping it. The page started by the tap must load that
		// insurer's address.
		BackendRule.await(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		InsureWebActivity web = Robolectric.buildActivity(InsureWebActivity.class, next).setup().get();
		assertEquals("http://127.0.0.1:18080/pingan", url(web));
	}

	@Test
	public void menuButtonOpensAndClosesTheMenu() throws Exception {
		Activity a = tool(1, OnlineInsureActivity.class);
		// Passes the group's menu and the action bar's right button to the shared toggle check.
		EmbeddedActivities.toggles(((BoxActivityGroup) a.getParent()).getSlidingMenu(), a.findViewById(R.id.actionbar_right_ibtn));
	}

	@Test
	public void swipeOverTheEmptyScreenOpensTheMenu() throws Exception {
		Activity a = tool(0, PeccQueryActivity.class);
		BoxActivityGroup g = (BoxActivityGroup) a.getParent();
		View root = g.getWindow().getDecorView();
		// The gesture starts 5 px from the right edge and 20 px above the bottom, where the query
		// screen shows nothing. It then moves left 30 px every 10 ms five times and lifts 150 px
		// left of where it began.
		float x = root.getWidth() - 5, y = root.getHeight() - 20;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 150, y, 0));
		assertTrue(g.getSlidingMenu().isMenuShowing());
	}

	static String url(Activity web) {
		// Returns the address last loaded by the page's web view.
		return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void driversNaviAndRepairShops() throws Exception {
		// Row 3 only has to open CardriverActivity.
		tool(3, CardriverActivity.class);
		AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("pinganNavi", "http://127.0.0.1:18080/navi").commit();
		// reload() reads the navigation address from preferences, so the address is stored before
		// the row 4 page opens.
		MyApplication.getLocationHelper().reload();
		assertEquals("http://127.0.0.1:18080/navi", url(tool(4, InsureWebActivity.class)));

		backend.reply("accessoryCorpList", "{\"result\":0,\"detail\":{\"corpList\":[{\"name\":\"Fix\",\"icon\":\"f.png\",\"url\":\"http://127.0.0.1:18080/fix\"}]}}");
		RepairActivity a = (RepairActivity) tool(5, RepairActivity.class);
		ListView list = a.findViewById(R.id.listView1);
		BackendRule.await(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		assertEquals("http://127.0.0.1:18080/fix", url(Robolectric.buildActivity(InsureWebActivity.class, shadowOf(a).getNextStartedActivity()).setup().get()));
	}

	@Test
	public void secondOpenReadsCachedCitiesAndPlaceOpensMap() throws Exception {
		backend.reply("peccancy_city", CITIES).reply("peccancy_version", "{\"lastModify\":\"2026-01-01 00:00:00\"}").reply("peccancy_query", PECC)
				.reply("getPosition", "{\"result\":0,\"detail\":{\"longitude\":\"116.4\",\"latitude\":\"39.9\"}}");
		Activity first = tool(0, PeccQueryActivity.class);
		// The first open fetches the city list and writes the cache that the second open reads.
		BackendRule.await(() -> new File(first.getFilesDir(), "pecc.json").exists());
		CarInfo car = new CarInfo();
		car.lpno = "京A12345";
		car.objId = "88";
		// Only the last six digits of this engine number are expected in the query.
		car.engineNumber = "0000654321";
		MyApplication.setCarInfo(car);
		MyApplication.getStatusHelper().carInfoList = new ArrayList<CarInfo>(Arrays.asList(car));
		PeccQueryActivity a = (PeccQueryActivity) tool(0, PeccQueryActivity.class);
		BackendRule.await(() -> a.cityText.getText().toString().equals("北京  北京"));
		assertNotNull(backend.server.last("peccancy_version"));
		// The city list was requested only once across both opens, while the second open checks
		// the version instead.
		assertEquals(1, backend.server.requests.stream().filter(q -> q.cmd.equals("peccancy_city")).count());

		PeccResultsActivity r = results(a);
		ListView list = r.findViewById(R.id.pecc_list);
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.peccMap).performClick();
		// peek leaves the started intent in place for getNextStartedActivity below, and the wait
		// lets the getPosition reply arrive first.
		BackendRule.await(() -> shadowOf(r).peekNextStartedActivity() != null);
		// getPosition sends the car's objId and the record's time.
		assertEquals("88 2026-03-02 08:30:00", RegisterActivityTest.sent(backend, "getPosition", "objId", "time"));
		Intent map = shadowOf(r).getNextStartedActivity();
		assertEquals(PeccPositionMapActivity.class.getName(), map.getComponent().getClassName());
		// The map page receives the place and the replied coordinates as string extras.
		assertEquals("长安街 39.9 116.4", map.getStringExtra("where") + " " + map.getStringExtra("latitude") + " " + map.getStringExtra("longitude"));
		AMap amap = Robolectric.buildActivity(PeccPositionMapActivity.class, map).setup().get().getAMap();
		assertEquals(1, amap.markers.size());
		assertEquals(39.9, amap.markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(116.4, amap.markers.get(0).getPosition().longitude, 1e-9);
		// The marker's info window shows the record's place.
		assertEquals("长安街", ((TextView) amap.infoWindow.findViewById(R.id.poup_where)).getText().toString());
	}
}
