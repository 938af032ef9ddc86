/*
 * One test walks the accident-report screen from start to submission. A report with no occurrence
 * point is refused with a toast and nothing is sent. Scene photos come back from the camera
 * intent, including across a recreate, then are enlarged and deleted. Switching car empties the
 * photos and requests details for car 8, and the located address is then reported for that car.
 * openCamera taps add-photo, has an image written at the intent's EXTRA_OUTPUT path and returns
 * the intent, so its result can reach a later activity instance. The picture directory is removed
 * at the end.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.client.service.ChatAccounts;

@RunWith(RobolectricTestRunner.class)
public class InsureSOSMapActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void reportSendsThePlaceChosenOnTheMap() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		CarInfo other = new CarInfo();
		other.objId = "8";
		MyApplication.setCarInfo(car);
		// Two cars give the action bar picker a second entry, car 8, to switch to.
		MyApplication.getStatusHelper().carInfoList = new ArrayList<CarInfo>(Arrays.asList(car, other));
		backend.reply("vehicleDangerDetail", "{\"result\":0,\"detail\":{\"status\":2}}").reply("vehicleReportDanger", "{\"result\":0}").reply("saveFile", "{\"result\":0,\"detail\":{\"fileUrl\":\"http://x/p1.jpg\"}}");
		ActivityController<InsureSOSMapActivity> screen = Robolectric.buildActivity(InsureSOSMapActivity.class).setup();
		// Waits until the details of car 7 have been requested before touching the screen.
		BackendRule.await(() -> backend.server.last("vehicleDangerDetail") != null);

		// Submitting before any place is set must give the occurtpoint toast and send no report.
		screen.get().findViewById(R.id.actionbar_rigth_btn).performClick();
		assertEquals(screen.get().getString(R.string.occurtpoint_not_null), ShadowToast.getTextOfLatestToast());
		assertNull(backend.server.last("vehicleReportDanger"));

		// a scene photo taken while the screen is recreated (rotation) and uploaded, shown large when
		// tapped, then deleted by its delete button
		ChatAccounts.media(screen.get());
		Intent camera = openCamera(screen.get());
		// The camera intent comes from the first instance, but its result goes to the recreated
		// one, so the pending photo path must survive recreation.
		InsureSOSMapActivity a = screen.recreate().get();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		ViewGroup photos = a.findViewById(R.id.rl_scenephotos);
		// The photo container counts 2 once a photo row is added beside its other child, and drops
		// back to 1 after a delete.
		BackendRule.await(() -> photos.getChildCount() == 2);
		photos.getChildAt(0).findViewById(R.id.scenephoto).performClick();
		assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imagedetail)).getDrawable());
		photos.getChildAt(0).findViewById(R.id.scenephotodel).performClick();
		assertEquals(1, photos.getChildCount());
		// another photo, then another car: the form starts again without it
		shadowOf(a).receiveResult(openCamera(a), Activity.RESULT_OK, null);
		BackendRule.await(() -> photos.getChildCount() == 2);
		((ViewGroup) ((ViewGroup) a.actionBar.getFolderView().findViewById(R.id.horizontallistview)).getChildAt(0)).getChildAt(1).performClick();
		assertEquals(1, photos.getChildCount());
		// The request params are JSON text, so the quoted "8" identifies the new car.
		BackendRule.await(() -> backend.server.last("vehicleDangerDetail").params.contains("\"8\""));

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
		assertEquals("8", p.getString("vehicleId"));
		// The photo taken before the car switch was cleared with the form, so no photo URLs are
		// sent.
		assertEquals("", p.getString("photoUrls"));
		// The photos were written under cacheDir's parent. Its files, that directory and its
		// parent are deleted in that order.
		File dir = MyApplication.cacheDir.getParentFile();
		for (File shot : dir.listFiles()) {
			shot.delete();
		}
		dir.delete();
		dir.getParentFile().delete(); // other classes' camera intents expect no DCIM folder
	}

	/** Taps the add-photo button and writes the picture where the camera intent asks for it. */
	static Intent openCamera(Activity a) throws Exception {
		a.findViewById(R.id.add_scenephoto).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		ChatAccounts.png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		return camera;
	}
}
