/*
 * Covers adding a car. open() goes through CarBindActivity's action-bar button to CarAddActivity,
 * with an empty granted-vehicle list. The main test fills the form through the brand, model, style
 * and fuel pickers and takes a VIN from CaptureActivity's result. It then checks that addVehicle
 * carries the picked ids, that initVehicleServiceDef carries the new objId, and that the bind
 * screen lists the car. The other tests check the empty-plate refusal and the help page link.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RegisterActivityTest.pick;
import static com.tordalia.app.ui.activity.CarCheckTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.google.zxing.client.android.CaptureActivity;
import com.tordalia.app.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class CarAddTest {
	@Rule
	public BackendRule backend = new BackendRule();

	CarBindActivity bind;

	CarAddActivity open() throws Exception {
		// bind is kept in a field because the first test later reads the new car from its adapter.
		backend.reply("myGrantedVehicleList", "{\"result\":0,\"detail\":{\"vehicleList\":[]}}");
		bind = Robolectric.buildActivity(CarBindActivity.class).setup().get();
		bind.actionBar.getRightTextButton().performClick();
		Intent next = shadowOf(bind).getNextStartedActivity();
		return Robolectric.buildActivity(CarAddActivity.class, next).setup().get();
	}

	@Test
	public void addsCarWithPickedValuesAndScannedVin() throws Exception {
		backend.reply("getBrandInfoV2", "{\"result\":0,\"detail\":{\"brandList\":[{\"id\":\"b1\",\"name\":\"大众\"}]}}")
				.reply("vehicleProductInfoV2", "{\"result\":0,\"detail\":{\"productList\":[{\"id\":\"p1\",\"name\":\"朗逸\",\"displacementList\":\"1.6、2.0\"}]}}")
				.reply("vehicleStyleNewList", "{\"result\":0,\"detail\":{\"styleList\":[{\"styleId\":\"s1\",\"styleName\":\"舒适版\",\"displacement\":\"1.6\",\"transmissionType\":\"1\"}]}}")
				.reply("addVehicle", "{\"result\":0,\"detail\":{\"objId\":\"88\"}}")
				.reply("initVehicleServiceDef", "{\"result\":0}");
		CarAddActivity a = open();
		((EditText) a.findViewById(R.id.et_lpno)).setText("京A12345");
		pick(a.findViewById(R.id.tv_brand), R.id.listview, 0);
		pick(a.findViewById(R.id.et_model), R.id.listview, 0);
		pick(a.findViewById(R.id.et_styleId), R.id.listview, 0);
		// Fuel row 2 shows as 93#(京92#) and is sent as fuelType 93.
		pick(a.findViewById(R.id.fueltype), R.id.listview, 2);
		// Picking style s1 also fills in the rest from its reply: displacement 1.6 shows as 1.6L,
		// and transmission type 1 shows as the MT label.
		assertEquals("舒适版", text(a, R.id.et_styleId));
		assertEquals("1.6L", text(a, R.id.et_displacement));
		assertEquals(a.getString(R.string.MT), text(a, R.id.et_transmission));
		assertEquals("93#(京92#)", text(a, R.id.fueltype));

		a.findViewById(R.id.quickMarkBtn).performClick();
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// The capture activity's own result code and Intent are fed back to the add screen, whose
		// VIN field must then hold 17 characters.
		shadowOf(a).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		String vin = text(a, R.id.et_vin);
		assertEquals(17, vin.length());

		a.findViewById(R.id.btn_add).performClick();
		// Waiting for initVehicleServiceDef covers both requests, since that request carries objId
		// 88 from the addVehicle reply as its vehicleId.
		BackendRule.await(() -> backend.server.last("initVehicleServiceDef") != null);
		JSONObject p = backend.sent("addVehicle");
		assertEquals("京A12345", p.getString("lpno"));
		assertEquals("b1", p.getString("brandId"));
		assertEquals("p1", p.getString("productId"));
		assertEquals("s1", p.getString("styleId"));
		assertEquals("93", p.getString("fuelType"));
		assertEquals("1.6", p.getString("displacement"));
		assertEquals("1", p.getString("transmissionType"));
		assertEquals(vin, p.getString("vin"));
		assertEquals("88", backend.sent("initVehicleServiceDef").getString("vehicleId"));
		BackendRule.await(() -> a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("京A12345", bind.adapter.getVehicle(0).lpno);
	}

	@Test
	public void emptyPlateIsRefused() throws Exception {
		CarAddActivity a = open();
		a.findViewById(R.id.btn_add).performClick();
		// Idling the looper lets the refusal toast post. The expected text is vehicleIdnotnull
		// with an exclamation mark appended, and no addVehicle request is recorded.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(a.getString(R.string.vehicleIdnotnull) + "!", ShadowToast.getTextOfLatestToast());
		assertNull(backend.server.last("addVehicle"));
	}

	@Test
	public void helpLinkOpensItsPage() throws Exception {
		CarAddActivity a = open();
		a.findViewById(R.id.explain).performClick();
		AppHelpActivity help = Robolectric.buildActivity(AppHelpActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The help page is a packaged asset loaded into the WebView.
		assertEquals("file:///android_asset/addVehicleDescription.html", shadowOf((WebView) help.findViewById(R.id.help_contents)).getLastLoadedUrl());
	}
}
