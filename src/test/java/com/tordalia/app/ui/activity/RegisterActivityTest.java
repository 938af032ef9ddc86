/*
 * Drives sign-up from the login screen through all three steps against canned backend replies.
 * account() fills the account step and returns the activity once the pager has moved to page 1.
 * Each test then completes or skips the car step, and backToLogin hands the register activity's
 * result back to the login. The login and the intent that started registration are kept in fields
 * between these calls, so account() must run before backToLogin. The static pick and sent helpers
 * are also used by other tests.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.google.zxing.client.android.CaptureActivity;
import com.tordalia.app.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Opens the list dialog that a field shows on click, then taps a row once the list is ready.
	 * The wait needs no footer views and more than row entries, so picking row 2 waits for at
	 * least three.
	 */
	static void pick(View field, int list, int row) throws Exception {
		field.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView l = (ListView) d.findViewById(list);
		BackendRule.await(() -> l.getFooterViewsCount() == 0 && l.getAdapter().getCount() > row);
		shadowOf(l).performItemClick(row);
	}

	/**
	 * Joins the named parameters of the last request for cmd with single spaces: keys userName and
	 * password give "zhao 123456". With no keys the result is "", and org.json's getString throws
	 * if a key is absent. It takes the rule as a parameter so other test classes can call it.
	 */
	static String sent(BackendRule b, String cmd, String... keys) throws Exception {
		JSONObject p = b.sent(cmd);
		String s = "";
		for (String k : keys) {
			s += p.getString(k) + " ";
		}
		return s.trim();
	}

	LoginActivity login;
	Intent next;

	/** The account step, from the login's sign-up button. */
	RegisterActivity account() throws Exception {
		// The city reply supplies cityId 2 and provinceId 31, which the register request must
		// echo. The register reply's userId 55 is later sent with addVehicle.
		backend.reply("cityTreeByHotPoint", "{\"result\":0,\"detail\":{\"letterList\":[{\"letter\":\"S\",\"cityList\":[{\"cityId\":\"2\",\"cityName\":\"上海\",\"provinceId\":\"31\"}]}]}}")
				.reply("register", "{\"result\":0,\"detail\":{\"userId\":\"55\"}}");
		login = LoginActivityTest.open(backend);
		login.actionBar.getRightTextButton().performClick();
		// Kept so that backToLogin can deliver the register result against this same request.
		next = shadowOf(login).getNextStartedActivityForResult().intent;
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

		View v = a.registerFragment.getView();
		((EditText) v.findViewById(R.id.et_account)).setText("zhao");
		((EditText) v.findViewById(R.id.et_password)).setText("123456");
		((EditText) v.findViewById(R.id.et_phone)).setText("13800000000");
		// Row 0 is the only city in the canned city tree.
		pick(v.findViewById(R.id.et_slect_city), R.id.stickylistview, 0);
		v.findViewById(R.id.btn_register).performClick();
		// Page 1 of the pager is the car step, and reaching it shows that the register call
		// succeeded.
		BackendRule.await(() -> a.viewPager.getCurrentItem() == 1);
		assertEquals("zhao 123456 13800000000 2 31", sent(backend, "register", "userName", "password", "mobile", "cityId", "provinceId"));
		return a;
	}

	void backToLogin(RegisterActivity a) {
		// Replays the register activity's result code and data into the login, as if returning
		// from the activity it started. The login is expected to prefill the new account's name
		// and password.
		shadowOf(login).receiveResult(next, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertEquals("zhao", ((EditText) login.findViewById(R.id.et_userName)).getText().toString());
		assertEquals("123456", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
	}

	@Test
	public void accountThenFirstCarThenScannedDevice() throws Exception {
		// The addVehicle reply's objId 88 must reappear as objId in bindDeviceVehicle. Each list
		// reply has a single entry, so row 0 is the only pick.
		backend.reply("vehicleProductInfoV2", "{\"result\":0,\"detail\":{\"productList\":[{\"id\":\"p1\",\"name\":\"朗逸\",\"displacementList\":\"1.6\"}]}}")
				.reply("vehicleStyleNewList", "{\"result\":0,\"detail\":{\"styleList\":[{\"styleId\":\"s1\",\"styleName\":\"舒适版\",\"displacement\":\"1.6\",\"transmissionType\":\"1\"}]}}")
				.reply("addVehicle", "{\"result\":0,\"detail\":{\"objId\":\"88\"}}").reply("initVehicleServiceDef", "{\"result\":0}")
				.reply("bindDeviceVehicle", "{\"result\":0}")
				.reply("getBrandInfoV2", "{\"result\":0,\"detail\":{\"brandList\":[{\"id\":\"b1\",\"name\":\"大众\"}]}}");
		RegisterActivity a = account();
		View v = a.vehicleInfoFragment.getView();
		((EditText) v.findViewById(R.id.et_lpno)).setText("京A12345");
		pick(v.findViewById(R.id.tv_brand), R.id.listview, 0);
		pick(v.findViewById(R.id.et_model), R.id.listview, 0);
		pick(v.findViewById(R.id.et_styleId), R.id.listview, 0);
		// Row 2 of the fuel type list, which needs no backend reply.
		pick(v.findViewById(R.id.fueltype), R.id.listview, 2);
		v.findViewById(R.id.btn_add).performClick();
		// Page 2 is the binding step. Waiting for initVehicleServiceDef as well makes sure the
		// follow-up request after addVehicle was made.
		BackendRule.await(() -> a.viewPager.getCurrentItem() == 2 && backend.server.last("initVehicleServiceDef") != null);
		assertEquals("京A12345 b1 p1 s1 55", sent(backend, "addVehicle", "lpno", "brandId", "productId", "styleId", "userId"));

		v = a.bindingVehicleFragment.getView();
		assertEquals("京A12345", ((TextView) v.findViewById(R.id.lpno)).getText().toString());
		// The barcode button must start the scanner for a result, and the test then delivers the
		// scanned device id D100 as the SCAN_RESULT extra.
		v.findViewById(R.id.btn_barcode).performClick();
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "D100"));
		v.findViewById(R.id.btn_binding).performClick();
		// Binding ends the registration by finishing the activity.
		BackendRule.await(() -> a.isFinishing());
		assertEquals("D100 88", sent(backend, "bindDeviceVehicle", "deviceId", "objId"));
		backToLogin(a);
	}

	/** The car step asks for the brands as it opens: a refusal shows the server's note and leaves the step usable. */
	@Test
	public void skipAfterRefusedBrandListReturnsToLogin() throws Exception {
		backend.reply("getBrandInfoV2", "{\"result\":1,\"resultNote\":\"暂无品牌\"}");
		RegisterActivity a = account();
		assertTrue(ShadowToast.showedToast("暂无品牌"));
		// Skip finishes the flow even though no car was added.
		a.vehicleInfoFragment.getView().findViewById(R.id.btn_skip).performClick();
		assertTrue(a.isFinishing());
		backToLogin(a);
	}
}
