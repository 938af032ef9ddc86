/*
 * Reports an accident for car 7 through the insurance SOS map. The report is refused while no
 * place is set. The location button then fills the address, the form fields and a camera photo are
 * added, and the photo is removed again before sending. The report request is checked for the
 * address, the vehicle id and an empty photo list, and the photo file and its folders are deleted
 * at the end.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		MyApplication.setCarInfo(car);
		// Three replies are queued: the danger detail read on opening, the report itself and the
		// photo upload.
		backend.reply("vehicleDangerDetail", "{\"result\":0,\"detail\":{\"status\":2}}").reply("vehicleReportDanger", "{\"result\":0}").reply("saveFile", "{\"result\":0,\"detail\":{\"fileUrl\":\"http://x/p1.jpg\"}}");
		InsureSOSMapActivity a = Robolectric.buildActivity(InsureSOSMapActivity.class).setup().get();
		// Waits until the screen's opening request has reached the server before the first submit.
		BackendRule.await(() -> backend.server.last("vehicleDangerDetail") != null);

		a.findViewById(R.id.actionbar_rigth_btn).performClick();
		assertEquals(a.getString(R.string.occurtpoint_not_null), ShadowToast.getTextOfLatestToast());
		// A refused submit sends nothing, so no report request has been recorded.
		assertNull(backend.server.last("vehicleReportDanger"));

		a.findViewById(R.id.locationbtn).performClick();
		EditText address = a.findViewById(R.id.et_caseAddress);
		// The address is filled only after the location button is pressed, so the test waits for
		// "Shanghai" rather than reading it at once.
		BackendRule.await(() -> "Shanghai".equals(address.getText().toString()));
		((EditText) a.findViewById(R.id.et_reporter)).setText("Li");
		((EditText) a.findViewById(R.id.et_orderNo)).setText("PA123");
		((EditText) a.findViewById(R.id.et_reportPhone)).setText("13800000000");
		// a scene photo taken and uploaded, shown large when tapped, then deleted by its delete button
		ChatAccounts.media(a);
		a.findViewById(R.id.add_scenephoto).performClick();
		// The camera is started for a result with EXTRA_OUTPUT naming a file, and png is given
		// that path, so the same file is deleted at the end.
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		File shot = ChatAccounts.png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		ViewGroup photos = a.findViewById(R.id.rl_scenephotos);
		// One photo gives two children in the row and deleting it leaves one, so the count is the
		// photos plus one other child.
		BackendRule.await(() -> photos.getChildCount() == 2);
		photos.getChildAt(0).findViewById(R.id.scenephoto).performClick();
		// Tapping a photo opens a dialog whose image view must hold a drawable.
		assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imagedetail)).getDrawable());
		photos.getChildAt(0).findViewById(R.id.scenephotodel).performClick();
		assertEquals(1, photos.getChildCount());
		a.findViewById(R.id.actionbar_rigth_btn).performClick();
		BackendRule.await(() -> backend.server.last("vehicleReportDanger") != null);
		JSONObject p = backend.sent("vehicleReportDanger");
		assertEquals("Shanghai", p.getString("address"));
		assertEquals("7", p.getString("vehicleId"));
		// The photo was deleted before the submit, so photoUrls is empty.
		assertEquals("", p.getString("photoUrls"));
		shot.delete();
		shot.getParentFile().delete();
		shot.getParentFile().getParentFile().delete(); // other classes' camera intents expect no DCIM folder
	}
}
