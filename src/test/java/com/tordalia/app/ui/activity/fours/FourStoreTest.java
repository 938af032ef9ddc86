/*
 * Tests the store section: a screen group with a sliding menu whose rows swap the screen shown
 * inside it, along with the news, promotions and complaint screens that it hosts. open() takes the
 * user's path, from the home page's store button to the group it starts, and current() reads the
 * screen the group is showing. Each test queues backend replies first, then waits with
 * BackendRule.await before checking what was shown and which request fields were sent.
 */
package com.tordalia.app.ui.activity.fours;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import com.tordalia.app.ui.activity.ActivityInfoDetailsActivity;
import com.tordalia.app.ui.activity.BrandsNewsAcitvity;
import com.tordalia.app.ui.activity.ComplaintActivity;
import com.tordalia.app.ui.activity.HomePageActivity;
import com.tordalia.app.ui.activity.MarketingActivity;

@RunWith(RobolectricTestRunner.class)
public class FourStoreTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Before
	public void embed() throws Exception {
		// Needed before open(), because every test reads hosted screens through the group's local
		// activity manager.
		EmbeddedActivities.enable();
	}

	/**
	 * A single item on a single page. The tests wait for a list adapter count of 2 with this
	 * reply, with row 0 being the item.
	 */
	static final String NEWS = "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"historyList\":[{\"newsId\":\"n1\",\"title\":\"新车上市\",\"publishTime\":\"2014-05-01 10:00\",\"storeName\":\"一店\"}]}}";

	FourStoreActivityGroup open() {
		// The home page is only created, not set up, since the test needs nothing but its store
		// click handler, which it calls with a null view.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).get();
		home.onClick4S(null);
		return Robolectric.buildActivity(FourStoreActivityGroup.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	Activity current(FourStoreActivityGroup g) {
		return g.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void menuOpensEachScreenInItsFrame() throws Exception {
		backend.reply("cmsList4zt", NEWS);
		FourStoreActivityGroup g = open();
		// The group opens on the brand news screen, which asks for newsType 1.
		assertTrue(current(g) instanceof BrandsNewsAcitvity);
		BackendRule.await(() -> backend.server.last("cmsList4zt") != null);
		assertEquals("1", backend.sent("cmsList4zt").getString("newsType"));
		ListView menu = (ListView) g.findViewById(R.id.menulistview);
		// Menu row 1 swaps in the promotions screen, which asks for newsType 2. Row 7 swaps in
		// complaints, which is started with the extra "0".
		shadowOf(menu).performItemClick(1);
		assertTrue(current(g) instanceof MarketingActivity);
		BackendRule.await(() -> "2".equals(backend.sent("cmsList4zt").getString("newsType")));
		shadowOf(menu).performItemClick(7);
		assertTrue(current(g) instanceof ComplaintActivity);
		assertEquals("0", current(g).getIntent().getStringExtra(ComplaintActivity.extraKey));
	}

	@Test
	public void aRowClosesTheMenuAndMenuButtonOpensAndClosesIt() throws Exception {
		FourStoreActivityGroup g = open();
		// Row 7 gives the screen whose action-bar right button is checked to open and close the
		// sliding menu.
		Activity a = EmbeddedActivities.pick(g, g.getSlidingMenu(), 7);
		EmbeddedActivities.toggles(g.getSlidingMenu(), a.findViewById(R.id.actionbar_right_ibtn));
	}

	@Test
	public void brandNewsFilteredPagedAndJoined() throws Exception {
		backend.reply("cmsList4zt", NEWS).reply("getBrandInfoV2", "{\"result\":0,\"detail\":{\"brandList\":[{\"id\":\"b9\",\"name\":\"大众\",\"sortTag\":\"D\"}]}}");
		BrandsNewsAcitvity news = (BrandsNewsAcitvity) current(open());
		ListView list = (ListView) news.findViewById(R.id.listview);
		BackendRule.await(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("新车上市", ((TextView) row.findViewById(R.id.brandsnews_listitem_title)).getText().toString());

		news.rightButton.performClick();
		ListView brands = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// A brand list with no footer left is taken to mean its load has finished, after which
		// exactly one brand must be listed.
		BackendRule.await(() -> brands.getFooterViewsCount() == 0);
		assertEquals(1, brands.getAdapter().getCount());
		// The next reply claims two pages, so after the brand pick a second request with pageNo 1
		// is expected.
		backend.reply("cmsList4zt", NEWS.replace("\"pages\":1", "\"pages\":2"));
		shadowOf(brands).performItemClick(0);
		// Picking a brand sets the title to its name and reloads news with brandId b9.
		assertEquals("大众", news.titleView.getText().toString());
		BackendRule.await(() -> "b9".equals(backend.sent("cmsList4zt").optString("brandId")));
		BackendRule.await(() -> backend.sent("cmsList4zt").getInt("pageNo") == 1);
		// The paged request must keep the brand filter.
		assertEquals("b9", backend.sent("cmsList4zt").getString("brandId"));

		shadowOf(list).performItemClick(0);
		// The detail screen is started outside the group, so it is built from the started intent.
		Intent detail = shadowOf(news).getNextStartedActivity();
		backend.reply("cmsInfo4zt", "{\"result\":0,\"detail\":{\"title\":\"试驾会\",\"storeName\":\"一店\",\"publishTime\":\"2014-05-01 10:00\",\"mutualState\":\"0\",\"newsContent\":[{\"contentType\":\"txt\",\"contentString\":\"周末举行\"}]}}");
		ActivityInfoDetailsActivity d = Robolectric.buildActivity(ActivityInfoDetailsActivity.class, detail).setup().get();
		BackendRule.await(() -> "试驾会".equals(((TextView) d.findViewById(R.id.marketing_detail_title)).getText().toString()));
		assertEquals("n1", backend.sent("cmsInfo4zt").getString("newsId"));
		// The date is shown without the year, so 2014-05-01 10:00 becomes 05-01 10:00.
		assertEquals("05-01 10:00", ((TextView) d.findViewById(R.id.marketing_detail_date)).getText().toString());
		// Each content item is added as a view inside the message container, and the first one
		// holds the txt content.
		assertTrue(((TextView) ((ViewGroup) d.findViewById(R.id.marketing_msgcontent_LinearLayout)).getChildAt(0)).getText().toString().contains("周末举行"));
	}

	@Test
	public void promotionsOfThePickedStore() throws Exception {
		// authId s1 is the store that promotions first load for, and vspId v1 must go out in the
		// store list request.
		CarInfo car = new CarInfo();
		car.authId = "s1";
		car.vspId = "v1";
		MyApplication.setCarInfo(car);
		backend.reply("cmsList4zt", NEWS).reply("getCityStore", "{\"result\":0,\"detail\":{\"cityList\":[{\"cityId\":\"c1\",\"cityName\":\"长沙\",\"storeList\":[{\"storeId\":\"s2\",\"storeName\":\"二店\"}]}]}}");
		FourStoreActivityGroup g = open();
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(1);
		MarketingActivity m = (MarketingActivity) current(g);
		BackendRule.await(() -> "2".equals(backend.sent("cmsList4zt").getString("newsType")));
		assertEquals("s1", backend.sent("cmsList4zt").getString("storeId"));
		m.rightButton.performClick();
		ListView stores = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickylistview);
		BackendRule.await(() -> stores.getAdapter().getCount() == 1);
		shadowOf(stores).performItemClick(0);
		// Picking 二店 reloads promotions with its storeId s2.
		BackendRule.await(() -> "s2".equals(backend.sent("cmsList4zt").getString("storeId")));
		assertEquals("v1", backend.sent("getCityStore").getString("vspId"));

		ListView list = (ListView) m.findViewById(R.id.listview);
		BackendRule.await(() -> list.getAdapter().getCount() == 2);
		shadowOf(list).performItemClick(0);
		backend.reply("cmsInfo4zt", "{\"result\":0,\"detail\":{\"title\":\"试驾会\",\"publishTime\":\"2014-05-01 10:00\",\"mutualState\":\"0\",\"newsContent\":[]}}")
				.reply("participateActivities", "{\"result\":0}");
		ActivityInfoDetailsActivity d = Robolectric.buildActivity(ActivityInfoDetailsActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		// With mutualState 0 in the reply the button reads 参加活动. Pressing it sends the news id,
		// shows the success toast and changes the label to 已经参加.
		BackendRule.await(() -> "参加活动".equals(d.actionBar.getRightTextButton().getText().toString()));
		d.actionBar.getRightTextButton().performClick();
		BackendRule.await(() -> "参加活动成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("n1", backend.sent("participateActivities").getString("newsId"));
		assertEquals("已经参加", d.actionBar.getRightTextButton().getText().toString());
	}
}
