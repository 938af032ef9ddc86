/*
 * Checks the real-time condition screen for car 31. RealConditionAcitivity requests
 * vehicleDynamicInfo and fills its gauges. Its action-bar button opens
 * RealConditionDetailActivity, which lists the realTimeDetect table under a header row. The
 * account is stored first, as in CarCheckTest.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class CarConditionTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void showsGaugesAndTheDetailTable() throws Exception {
		SplashActivityTest.storeAccount("li", "pw");
		CarInfo car = new CarInfo();
		car.objId = "31";
		MyApplication.setCarInfo(car);
		backend.reply("vehicleDynamicInfo", "{\"result\":0,\"detail\":{\"distanceTotal\":\"12345\",\"storageBatteryVoltage\":\"13V\",\"rotateSpeed\":\"2.5\",\"coolLiquidTemp\":\"90\",\"speed\":120}}")
				.reply("realTimeDetect", "{\"result\":0,\"detail\":{\"metaTitle\":[\"Item\",\"<b>Value</b>\"],\"tableData\":[[\"Speed\",\"60\",\"km/h\"],[\"Rpm\",\"2500\",\"rpm\"]]}}");
		RealConditionAcitivity c = Robolectric.buildActivity(RealConditionAcitivity.class).setup().get();
		// The mileage text is awaited as the sign that the dynamic info reply has been applied to
		// the screen.
		BackendRule.await(() -> "12345".equals(CarCheckTest.text(c, R.id.txt_miles)));
		assertEquals("31", backend.sent("vehicleDynamicInfo").getString("objId"));
		// An engine speed of 2.5 in the reply shows as 2500rpm.
		assertEquals("2500rpm", CarCheckTest.text(c, R.id.txt_enginspeed));
		assertEquals("13V", CarCheckTest.text(c, R.id.txt_voltage));
		// The speed indicator's Float tag is expected to stay 0, even though the reply's speed is
		// 120.
		assertEquals(0f, (Float) c.findViewById(R.id.im_speed_indicator).getTag(), 0);
		c.actionBar.getRightTextButton().performClick();
		RealConditionDetailActivity d = CarCheckTest.open(c, RealConditionDetailActivity.class);
		ListView list = (ListView) d.findViewById(R.id.listview);
		// Two table rows plus the header make three adapter items, so item 2 is the Rpm line.
		BackendRule.await(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Rpm", ((TextView) row.findViewById(R.id.cell_left_text)).getText().toString());
		assertEquals("2500", ((TextView) row.findViewById(R.id.cell_center_text)).getText().toString());
		View header = list.getAdapter().getView(0, null, list);
		// The header's right cell reads 说明, which is not one of the reply's two metaTitle entries.
		assertEquals("说明", ((TextView) header.findViewById(R.id.cell_right_text)).getText().toString());
	}
}
