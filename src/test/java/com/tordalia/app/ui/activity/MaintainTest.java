/*
 * Opens the maintenance screen for car 31 and checks the status panel filled from
 * indVecMStatusList. It then opens the guide screen, whose list shows each mileage group as a
 * header row followed by that group's items.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class MaintainTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void showsStatusAndTheSectionedGuide() throws Exception {
		SplashActivityTest.storeAccount("li", "pw");
		CarInfo car = new CarInfo();
		car.objId = "31";
		MyApplication.setCarInfo(car);
		backend.reply("indVecMStatusList", "{\"result\":0,\"detail\":{\"lpno\":\"A1\",\"currentMiles\":\"900\",\"vehicleList\":[{\"maintainDaysLeft\":\"30\",\"maintainMilesLeft\":\"100\",\"vendorName\":\"Shop\","
				+ "\"lastMaintainItem\":{\"packageDetail\":[\"oil\",\"filter\"]},\"maintainItem\":{\"packageDetail\":[]}}]}}")
				.reply("vecMaintainGuide", "{\"result\":0,\"detail\":{\"guideList\":[{\"name\":\"5000\",\"item\":[\"oil\",\"filter\"]},{\"name\":\"10000\",\"item\":[\"brakes\"]}]}}");
		MaintainActivity m = Robolectric.buildActivity(MaintainActivity.class).setup().get();
		// The panel is filled after the reply arrives, with days left given the 天 suffix and the
		// mileage below given the 公里 suffix.
		BackendRule.await(() -> "30天".equals(CarCheckTest.text(m, R.id.tv_remaind_maintain_days)));
		assertEquals("31", backend.sent("indVecMStatusList").getString("objId"));
		assertEquals("900公里", CarCheckTest.text(m, R.id.tv_cur_mileage));
		assertEquals("Shop", CarCheckTest.text(m, R.id.tv_maintain_4s));
		// The two last-maintained items, oil and filter, become two child views.
		assertEquals(2, ((LinearLayout) m.findViewById(R.id.lastmaintainitem)).getChildCount());
		// An empty packageDetail still gets one child, showing "--".
		assertEquals("--", ((TextView) ((LinearLayout) m.findViewById(R.id.maintainitem)).getChildAt(0)).getText().toString());
		m.onClickGuide(null);
		MaintainGuideActvity g = CarCheckTest.open(m, MaintainGuideActvity.class);
		ListView list = (ListView) g.findViewById(R.id.listview);
		BackendRule.await(() -> list.getAdapter() != null);
		// Two groups with two and one items give 5 rows: row 0 is the 5000 header, rows 1 and 2
		// its items, row 3 the 10000 header and row 4 its brakes row.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("10000", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());
		TextView count = (TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.maintainguide_count);
		// The brakes row's count field must read 1.
		assertEquals("1", count.getText().toString());
	}
}
