package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class SingleCarForPublicMapActivityTest {
	@Test
	public void publicCarShownAndNavigatedTo() throws Exception {
		VehicleListBean.Vehicle car = new VehicleListBean.Vehicle();
		car.licensePlateNo = "A1";
		car.ownerName = "Li";
		car.vehicleId = "v1";
		car.latitude = 31.5;
		car.longitude = 121.25;
		MyApplication.cacheObject("show_car", car);
		SingleCarForPublicMapActivity a = Robolectric.buildActivity(SingleCarForPublicMapActivity.class).setup().get();
		assertEquals("A1", ((TextView) a.findViewById(R.id.txt_carlpno)).getText().toString());
		assertEquals("Li", ((TextView) a.findViewById(R.id.txt_speed)).getText().toString());

		shadowOf(a.getMainLooper()).idle();
		a.findViewById(R.id.btn_navigation).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		Intent navi = shadowOf(a).getNextStartedActivity();
		assertTrue(navi.getDataString(), navi.getDataString().contains("destination=latlng:31.5,121.25"));
	}
}
