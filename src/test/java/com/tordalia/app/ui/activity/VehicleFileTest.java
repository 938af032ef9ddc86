/*
 * Tests the vehicle file screen and its editors against a scripted backend. The screen loads the
 * picked car's properties, an action-bar button starts an editor for result, and the editor
 * validates and saves. The file screen reloads when the result comes back. Replies are built with
 * props so that every public field of each property class is present, and the car set before each
 * test supplies the objId that the load request must carry.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.ui.widget.MyEditText;

@RunWith(RobolectricTestRunner.class)
public class VehicleFileTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** Every field of the class as "", then the given name/value pairs. */
	static JSONObject props(Class<?> c, String... kv) throws Exception {
		JSONObject o = new JSONObject();
		// getFields gives only public fields, inherited ones included. The pairs are then read two
		// at a time, so an odd count of kv throws ArrayIndexOutOfBoundsException on the last key.
		// A pair whose name matches a field replaces that field's "".
		for (Field f : c.getFields()) o.put(f.getName(), "");
		for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
		return o;
	}

	/**
	 * Queues the vehicleProperty reply with the given nickname, with brand b1 and product p1
	 * matching the brand and product replies of the editor test. Calling it again replaces the
	 * reply, which serves the reload after a save.
	 */
	void replyProperty(String idName) throws Exception {
		JSONObject d = new JSONObject()
				.put("basicProperty", props(VehiclePropertyBean.BasicProperty.class, "licensePlateNo", "京A1", "idName", idName, "brandId", "b1", "productId", "p1", "transmissionType", "1", "engineDisplacement", "1.6", "displayDistance", "100"))
				.put("salesProperty", props(VehiclePropertyBean.SalesProperty.class))
				.put("insurProperty", props(VehiclePropertyBean.InsurProperty.class));
		// The detail object is put into the reply text through its JSON string form.
		backend.reply("vehicleProperty", "{\"result\":0,\"detail\":" + d + "}");
	}

	@Before
	public void pickCar() {
		CarInfo car = new CarInfo();
		// objId 7 is what the load request is checked to send.
		car.objId = "7";
		car.lpno = "京A1";
		MyApplication.setCarInfo(car);
	}

	@Test
	public void editedBasicInfoIsSavedAndShown() throws Exception {
		replyProperty("小白");
		backend.reply("insuranceCorpList", "{\"result\":0,\"detail\":{\"corpList\":[]}}")
				.reply("getBrandInfoV2", "{\"result\":0,\"detail\":{\"brandList\":[{\"id\":\"b1\",\"name\":\"大众\"}]}}")
				.reply("vehicleProductInfoV2", "{\"result\":0,\"detail\":{\"productList\":[{\"id\":\"p1\",\"name\":\"朗逸\",\"displacementList\":\"1.6\"}]}}")
				.reply("vehicleStyleNewList", "{\"result\":0,\"detail\":{\"styleList\":[]}}")
				.reply("modVehicleProperty", "{\"result\":0}");
		MyVehicleDetailActivity file = Robolectric.buildActivity(MyVehicleDetailActivity.class).setup().get();
		TextView idName = (TextView) file.findViewById(R.id.basic_idName);
		// Waits for the loaded nickname to appear before going on, so the later edit starts from a
		// screen that has already loaded.
		BackendRule.await(() -> "小白".equals(idName.getText().toString()));
		assertEquals("7", backend.sent("vehicleProperty").getString("objId"));

		file.actionBar.getRightTextButton().performClick();
		// The editor is built from the intent that the file screen started for result, so its
		// result can be routed back at the end.
		Intent edit = shadowOf(file).getNextStartedActivityForResult().intent;
		MyVehcileBasicEdit editor = Robolectric.buildActivity(MyVehcileBasicEdit.class, edit).setup().get();
		// Waits until the editor has asked for both its style list and its brand list before any
		// field is changed.
		BackendRule.await(() -> backend.server.last("vehicleStyleNewList") != null && backend.server.last("getBrandInfoV2") != null);
		MyEditText plate = (MyEditText) editor.findViewById(R.id.edit_basic_licensePlateNo);
		// An empty plate must be refused. After the looper idles, the toast is the plate-required
		// message and no save request has been sent.
		plate.setText("");
		editor.actionBar.getRightTextButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(editor.getString(R.string.vehicleIdnotnull), ShadowToast.getTextOfLatestToast());
		assertNull(backend.server.last("modVehicleProperty"));

		plate.setText("京A1");
		((MyEditText) editor.findViewById(R.id.edit_basic_idName)).setText("大白");
		editor.actionBar.getRightTextButton().performClick();
		// The editor finishing is taken as the sign that the save went through.
		BackendRule.await(() -> editor.isFinishing());
		JSONObject sent = backend.sent("modVehicleProperty").getJSONObject("basicProperty");
		assertEquals("大白", sent.getString("idName"));
		assertEquals("京A1", sent.getString("licensePlateNo"));

		// The reply with the new name is queued before the result is delivered, because the file
		// screen reloads on the result and the wait looks for 大白.
		replyProperty("大白");
		shadowOf(file).receiveResult(edit, shadowOf(editor).getResultCode(), null);
		BackendRule.await(() -> "大白".equals(idName.getText().toString()));
	}

	@Test
	public void unsetInsuranceFieldsShowAsNotSetAndAreKeptOnSave() throws Exception {
		// Among the basic fields only licensePlateNo is set, and the insurance object holds
		// nothing but policyNo, so its other keys are absent.
		JSONObject d = new JSONObject()
				.put("basicProperty", props(VehiclePropertyBean.BasicProperty.class, "licensePlateNo", "京A1"))
				.put("salesProperty", props(VehiclePropertyBean.SalesProperty.class))
				.put("insurProperty", new JSONObject().put("policyNo", "P1"));
		backend.reply("vehicleProperty", "{\"result\":0,\"detail\":" + d + "}")
				.reply("insuranceCorpList", "{\"result\":0,\"detail\":{\"corpList\":[]}}")
				.reply("modInsurProperty", "{\"result\":0}");
		MyVehicleDetailActivity file = Robolectric.buildActivity(MyVehicleDetailActivity.class).setup().get();
		TextView idName = (TextView) file.findViewById(R.id.basic_idName);
		// An empty nickname is shown as the not-set text rather than left blank.
		BackendRule.await(() -> file.getString(R.string.no_setvalue).equals(idName.getText().toString()));
		((ViewPager) file.findViewById(R.id.pager)).setCurrentItem(2);
		// Idling after the page change lets that page's views exist before the due-time field is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		TextView due = (TextView) file.findViewById(R.id.insur_dueTime);
		BackendRule.await(() -> file.getString(R.string.no_setvalue).equals(due.getText().toString()));

		file.actionBar.getRightTextButton().performClick();
		Intent edit = shadowOf(file).getNextStartedActivityForResult().intent;
		MyVehicleInsurEdit editor = Robolectric.buildActivity(MyVehicleInsurEdit.class, edit).setup().get();
		// Saves without touching any field; the loaded policy number P1 must still go out in the
		// request.
		editor.actionBar.getRightTextButton().performClick();
		BackendRule.await(() -> backend.server.last("modInsurProperty") != null);
		assertEquals("P1", backend.sent("modInsurProperty").getJSONObject("insurProperty").getString("policyNo"));
	}
}
