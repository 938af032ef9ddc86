package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class InsureSOSMapActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void reportSendsThePlaceChosenOnTheMap() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		MyApplication.setCarInfo(car);
		backend.reply("vehicleDangerDetail", "{\"result\":0,\"detail\":{\"status\":2}}").reply("vehicleReportDanger", "{\"result\":0}");
		InsureSOSMapActivity a = Robolectric.buildActivity(InsureSOSMapActivity.class).setup().get();
		BackendRule.await(() -> backend.server.last("vehicleDangerDetail") != null);

		a.findViewById(R.id.actionbar_rigth_btn).performClick();
		assertEquals(a.getString(R.string.occurtpoint_not_null), ShadowToast.getTextOfLatestToast());
		assertNull(backend.server.last("vehicleReportDanger"));

		a.findViewById(R.id.locationbtn).performClick();
		EditText address = a.findViewById(R.id.et_caseAddress);
		BackendRule.await(() -> "Shanghai".equals(address.getText().toString()));
		((EditText) a.findViewById(R.id.et_reporter)).setText("Li");
		((EditText) a.findViewById(R.id.et_orderNo)).setText("PA123");
		((EditText) a.findViewById(R.id.et_reportPhone)).setText("13800000000");
		a.findViewById(R.id.actionbar_rigth_btn).performClick();
		BackendRule.await(() -> backend.server.last("vehicleReportDanger") != null);
		JSONObject p = backend.sent("vehicleReportDanger");
		assertEquals("Shanghai", p.getString("address"));
		assertEquals("7", p.getString("vehicleId"));
	}
}
