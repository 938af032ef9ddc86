/*
 * Follows a gas-station search from end to end. The search map's category buttons must be fully on
 * screen, and the gas button asks for nearby places and opens the result list. The list pages
 * forward, one row opens a map showing that place, and the list's map button shows all the results
 * as markers. page builds one canned reply: a two-page result holding a single place.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * no is both the page number and the suffix of poiId, and category 31 is what the gas button
	 * must request.
	 */
	static String page(int no, String name) {
		return "{\"result\":0,\"pages\":2,\"pageNo\":" + no + ",\"detail\":{\"POIArray\":[{\"poiId\":\"p" + no + "\",\"name\":\"" + name + "\",\"longitude\":\"121.48\",\"latitude\":\"31.24\","
				+ "\"address\":\"Road\",\"telephone\":\"021\",\"categoryDesc\":\"Gas\",\"distance\":\"300\",\"logoPic\":\"\",\"category\":\"31\"}]}}";
	}

	/** The view is laid out whole inside the window, where a user sees and presses it. */
	static boolean shown(View v) {
		Rect r = new Rect();
		return v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
	}

	@Test
	@Config(qualifiers = "w360dp-h760dp")
	public void gasStationsNearMeListedPagedAndMapped() throws Exception {
		backend.reply("POISearchDistance", page(0, "Gas One"));
		PoiSearchMapActivity search = Robolectric.buildActivity(PoiSearchMapActivity.class).setup().get();
		for (int id : new int[] { R.id.panelHandle, R.id.poi_rent, R.id.poi_4s, R.id.poi_repair, R.id.poi_maintain, R.id.poi_gas, R.id.poi_parking }) {
			assertTrue(shown(search.findViewById(id)));
		}
		// The gas search needs a location, so the click waits until the map has one.
		BackendRule.await(() -> search.getAMap().getMyLocation() != null);
		search.findViewById(R.id.poi_gas).performClick();
		// The list is started after the reply arrives, and peek waits for it without consuming the
		// intent that is read later.
		BackendRule.await(() -> shadowOf(search).peekNextStartedActivity() != null);
		JSONObject p = backend.sent("POISearchDistance");
		assertEquals("31", p.getString("category"));
		assertEquals("31.2304", p.getString("latitude"));
		assertEquals("121.4737", p.getString("longitude"));

		PoiSearchListActivity list = Robolectric.buildActivity(PoiSearchListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		assertEquals("Gas One", list.poiAdapter.getPois().get(0).name);
		backend.reply("POISearchDistance", page(1, "Gas Two"));
		// The next button asks for pageNo 1, which is zero-based, so the info then reads page 2 of
		// 2.
		list.findViewById(R.id.afterbtn).performClick();
		BackendRule.await(() -> "Gas Two".equals(list.poiAdapter.getPois().get(0).name));
		assertEquals("1", backend.sent("POISearchDistance").getString("pageNo"));
		assertEquals("第2页/共2页", ((TextView) list.findViewById(R.id.pageinfo)).getText().toString());

		ListView rows = list.findViewById(R.id.poi_list);
		// Rows exist only once the list is laid out, so populateItems builds them before row 0 is
		// clicked.
		shadowOf(rows).populateItems();
		rows.getChildAt(0).findViewById(R.id.poi_mapbtn).performClick();
		Intent place = shadowOf(list).getNextStartedActivity();
		AMap placeMap = Robolectric.buildActivity(PoiSearchResultMapActivity.class, place).setup().get().getAMap();
		assertEquals(1, placeMap.markers.size());
		// The string latitude "31.24" from the reply must be placed on the marker as a number.
		assertEquals(31.24, placeMap.markers.get(0).getPosition().latitude, 1e-9);
		assertEquals("Gas Two", ((TextView) placeMap.infoWindow.findViewById(R.id.poup_name)).getText().toString());
		assertEquals("021", ((TextView) placeMap.infoWindow.findViewById(R.id.poup_tele)).getText().toString());

		// The action bar button reopens the search map with the current results, here the single
		// Gas Two place.
		list.findViewById(R.id.actionbar_rigth_btn).performClick();
		PoiSearchMapActivity shown = Robolectric.buildActivity(PoiSearchMapActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		AMap map = shown.getAMap();
		assertEquals(1, map.markers.size());
		map.click(map.markers.get(0));
		assertEquals("Gas Two", ((TextView) map.infoWindow.findViewById(R.id.poup_name)).getText().toString());
	}
}
