/*
 * Tests the two picker dialogs on a bare activity. The city dialog lists hot cities and cities
 * grouped by letter, and the store dialog groups stores under their city. Each selection listener
 * stores its pick in a field of the test, which the assertions then read, and the last test covers
 * an empty city list.
 */
package com.tordalia.app.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.info.StoreInfo;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Set by the selection listeners when a row is clicked; they stay null if nothing is picked.
	 */
	CityData city;
	StoreInfo store;

	@Test
	public void cityPickerListsHotAndLetteredCities() throws Exception {
		// The "0" group, holding 北京, is the one the dialog heads 热门城市, placed ahead of letter S.
		backend.reply("cityTreeByHotPoint", "{\"result\":0,\"detail\":{\"letterList\":[{\"letter\":\"0\",\"cityList\":[{\"cityId\":\"1\",\"cityName\":\"北京\",\"provinceId\":\"11\"}]},{\"letter\":\"S\",\"cityList\":[{\"cityId\":\"2\",\"cityName\":\"上海\",\"provinceId\":\"31\"}]}]}}");
		CityDialog d = new CityDialog(Robolectric.buildActivity(Activity.class).setup().get(), "");
		d.setSelectListener(c -> city = c);
		d.show();
		ListView list = (ListView) d.findViewById(R.id.stickylistview);
		BackendRule.await(() -> d.adapter.getCount() == 2);
		assertEquals("热门城市", ((TextView) d.adapter.getHeaderView(0, null, list).findViewById(R.id.headtext)).getText().toString());
		// The S section starts at adapter position 1, right after the one hot city.
		assertEquals(1, d.adapter.getPositionForSection(d.adapter.indexOfSection("S")));
		// Clicking position 1 must pass the whole city to the listener and close the dialog.
		shadowOf(list).performItemClick(1);
		assertEquals("上海", city.cityName);
		assertEquals("2", city.cityId);
		assertEquals("31", city.provinceId);
		assertFalse(d.isShowing());
	}

	@Test
	public void storePickerGroupsStoresByCity() throws Exception {
		backend.reply("getCityStore", "{\"result\":0,\"detail\":{\"cityList\":[{\"cityId\":\"1\",\"cityName\":\"北京\",\"storeList\":[{\"storeId\":\"s1\",\"storeName\":\"东店\",\"salePhone\":\"1\",\"servicePhone\":\"2\",\"rescuePhone\":\"3\"}]}]}}");
		CityStoreDialog d = new CityStoreDialog(Robolectric.buildActivity(Activity.class).setup().get(), "");
		d.setOnStoreSelectedListener(s -> store = s);
		d.show();
		// One row per store. The picked store carries its city's name as well as its own phones.
		BackendRule.await(() -> d.adapter.getCount() == 1);
		shadowOf((ListView) d.findViewById(R.id.stickylistview)).performItemClick(0);
		assertEquals("东店", store.storeName);
		assertEquals("北京", store.cityName);
		assertEquals("2", store.servicePhone);
	}

	@Test
	public void storePickerSaysSoWhenNoCity() throws Exception {
		backend.reply("getCityStore", "{\"result\":0,\"detail\":{\"cityList\":[]}}");
		CityStoreDialog d = new CityStoreDialog(Robolectric.buildActivity(Activity.class).setup().get(), "");
		d.show();
		// Waits until the request has gone out and the progress bar is no longer visible, then
		// idles so the posted toast is shown.
		BackendRule.await(() -> backend.server.last("getCityStore") != null && d.progressBar.getVisibility() != android.view.View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}
}
