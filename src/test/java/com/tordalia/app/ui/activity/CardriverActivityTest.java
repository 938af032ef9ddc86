/*
 * Checks the designated-driver list's paging. Each canned page holds one driver named after its
 * page number, out of two pages. The first request carries the phone's position and page 0. The
 * after and before buttons request the next and previous pageNo.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.adapter.DriverItem;

@RunWith(RobolectricTestRunner.class)
public class CardriverActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Reply for page no of 2, holding one driver named "Driver " plus no.
	 */
	static String page(int no) {
		return "{\"result\":0,\"pages\":2,\"pageNo\":" + no + ",\"detail\":{\"deptList\":[{\"deptId\":\"1\",\"deptName\":\"Driver " + no
				+ "\",\"contactPhone\":\"110\",\"address\":\"Road\",\"price\":\"50\",\"note\":\"\",\"icon\":\"a.png\",\"distance\":\"2\"}]}}";
	}

	@Test
	public void driversNearThePhoneThenTheNextPageAndBack() throws Exception {
		// Each reply is registered before the action that triggers its request, so each request
		// gets the matching page.
		backend.reply("sosDeptList", page(0));
		CardriverActivity a = Robolectric.buildActivity(CardriverActivity.class).setup().get();
		ListView list = a.findViewById(R.id.cardriver_list);
		BackendRule.await(() -> list.getAdapter().getCount() == 1);
		JSONObject p = backend.sent("sosDeptList");
		assertEquals("31.2304", p.getString("latitude"));
		assertEquals("121.4737", p.getString("longitude"));
		assertEquals("0", p.getString("pageNo"));
		assertEquals("Driver 0", ((DriverItem) list.getAdapter().getItem(0)).name);

		backend.reply("sosDeptList", page(1));
		a.findViewById(R.id.afterbtn).performClick();
		// Both pages hold one row, so the wait also checks the name to tell the pages apart.
		BackendRule.await(() -> list.getAdapter().getCount() == 1 && "Driver 1".equals(((DriverItem) list.getAdapter().getItem(0)).name));
		assertEquals("1", backend.sent("sosDeptList").getString("pageNo"));
		// The label shows pageNo plus one: pageNo 1 reads 第2页/共2页.
		assertEquals("第2页/共2页", ((TextView) a.findViewById(R.id.pageinfo)).getText().toString());

		backend.reply("sosDeptList", page(0));
		a.findViewById(R.id.beforebtn).performClick();
		BackendRule.await(() -> "Driver 0".equals(((DriverItem) list.getAdapter().getItem(0)).name));
		assertEquals("0", backend.sent("sosDeptList").getString("pageNo"));
	}
}
