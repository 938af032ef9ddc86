/*
 * Exercises vehicle management. The bind list loads one granted car, and tapping it opens the
 * no-device screen when isbind is "0" or the has-device screen when it is "1". Each test then acts
 * on that detail screen and checks the same list's adapter afterwards. Binding sets isbind to "1",
 * deleting removes the row and unbinding sets it back to "0". A blank device id is refused with a
 * toast before any request is sent.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import com.tordalia.app.BackendRule;
import com.tordalia.oxygen.widget.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class CarManageTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * List screen from the latest tapCar, kept so tests can read its adapter after the detail
	 * screen finishes.
	 */
	CarBindActivity bind;

	/** Opens vehicle management with one car in the given bind state and taps it. */
	Intent tapCar(String isbind) throws Exception {
		// One car, objId 7, whose isbind comes from the argument.
		backend.reply("myGrantedVehicleList", "{\"result\":0,\"detail\":{\"vehicleList\":[{\"objId\":\"7\",\"lpno\":\"京A1\",\"idName\":\"小白\",\"isbind\":\"" + isbind + "\"}]}}");
		bind = Robolectric.buildActivity(CarBindActivity.class).setup().get();
		ListView list = (ListView) bind.findViewById(R.id.carInfoListView);
		BackendRule.await(() -> bind.adapter.getCount() == 1);
		assertEquals("京A1", bind.adapter.getVehicle(0).lpno);
		shadowOf(list).performItemClick(0);
		// The caller builds the detail screen from this intent.
		return shadowOf(bind).getNextStartedActivity();
	}

	@Test
	public void bindsTypedDevice() throws Exception {
		// Validation answers with an empty alertMess, then binding succeeds.
		backend.reply("validateDevice", "{\"result\":0,\"detail\":{\"alertMess\":\"\"}}").reply("bindDeviceVehicle", "{\"result\":0}");
		CarSetNoActivity a = Robolectric.buildActivity(CarSetNoActivity.class, tapCar("0")).setup().get();
		((EditText) a.findViewById(R.id.equipIdEdit)).setText("D100");
		a.findViewById(R.id.bindButton).performClick();
		// Once the bind request is seen, the test also expects a validateDevice request carrying
		// the same typed id.
		BackendRule.await(() -> backend.server.last("bindDeviceVehicle") != null);
		assertEquals("D100", backend.sent("validateDevice").getString("deviceId"));
		JSONObject p = backend.sent("bindDeviceVehicle");
		assertEquals("D100", p.getString("deviceId"));
		assertEquals("7", p.getString("objId"));
		BackendRule.await(() -> a.isFinishing());
		// After binding, the screen finishes and starts the has-device screen.
		assertEquals(CarSetHasActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", bind.adapter.getVehicle(0).isbind);
	}

	@Test
	public void emptyDeviceIdIsRefused() throws Exception {
		CarSetNoActivity a = Robolectric.buildActivity(CarSetNoActivity.class, tapCar("0")).setup().get();
		a.findViewById(R.id.bindButton).performClick();
		// Runs the main looper so the toast has been shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(a.getString(R.string.inputCarId), ShadowToast.getTextOfLatestToast());
		// No validation request is recorded, so the empty id never reached the backend.
		assertNull(backend.server.last("validateDevice"));
	}

	@Test
	public void deletesCarAfterConfirm() throws Exception {
		backend.reply("delVehicle", "{\"result\":0}");
		CarSetNoActivity a = Robolectric.buildActivity(CarSetNoActivity.class, tapCar("0")).setup().get();
		a.findViewById(R.id.delEquip).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		BackendRule.await(() -> a.isFinishing());
		assertEquals("7", backend.sent("delVehicle").getString("objId"));
		// Deleting the car removes its row from the list that opened the screen.
		assertEquals(0, bind.adapter.getCount());
	}

	@Test
	public void unbindsBoundCarAfterConfirm() throws Exception {
		backend.reply("unBindDeviceVehicle", "{\"result\":0}");
		CarSetHasActivity a = Robolectric.buildActivity(CarSetHasActivity.class, tapCar("1")).setup().get();
		// The has-device screen's title shows the car's idName.
		assertEquals("小白", ((TextView) a.findViewById(R.id.title)).getText().toString());
		a.findViewById(R.id.unBindSelect).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		BackendRule.await(() -> a.isFinishing());
		assertEquals("7", backend.sent("unBindDeviceVehicle").getString("objId"));
		assertEquals("0", bind.adapter.getVehicle(0).isbind);
	}
}
