/*
 * Sends a suggestion from settings and a complaint from the 4S menu through the same
 * ComplaintActivity. Each time it checks that every kind in the grid is fully laid out above the
 * text box on a 360 by 760 dp screen. The picked grid position, the typed text and the ids become
 * request fields, which are read back joined into one string per request.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ComplaintActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** Every kind is laid out inside the grid, above the text box. */
	static void kindsShown(ComplaintActivity a) {
		// Runs pending layout so sizes and positions are set.
		shadowOf(a.getMainLooper()).idle();
		GridView grid = a.findViewById(R.id.gridview);
		int[] g = new int[2], box = new int[2];
		grid.getLocationInWindow(g);
		a.findViewById(R.id.contentEdit).getLocationInWindow(box);
		// Every adapter item must have a child view, so no kind is left unlaid-out.
		assertEquals(grid.getCount(), grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			View kind = grid.getChildAt(i);
			// Child bottoms are relative to the grid, so adding the grid's window y gives a window
			// position comparable with the text box's top.
			assertTrue(kind.getHeight() > 0 && kind.getBottom() <= grid.getHeight() && g[1] + kind.getBottom() <= box[1]);
		}
	}

	@Test
	public void suggestionFromSettingsIsSent() throws Exception {
		backend.reply("gidAppSuggest", "{\"result\":0}");
		// Opens the complaint row of the settings screen and takes the activity it starts.
		ComplaintActivity a = (ComplaintActivity) SettingActivityTest.row(SettingActivityTest.open(), R.id.complaintSelect, ComplaintActivity.class);
		kindsShown(a);
		shadowOf((GridView) a.findViewById(R.id.gridview)).performItemClick(1);
		((EditText) a.findViewById(R.id.contentEdit)).setText("slow map");
		a.findViewById(R.id.commitButton).performClick();
		BackendRule.await(() -> a.isFinishing());
		JSONObject p = backend.sent("gidAppSuggest");
		// Grid position 1 goes out as suggestType 2.
		assertEquals("7 2 slow map", p.getString("userId") + " " + p.getString("suggestType") + " " + p.getString("content"));
	}

	@Test
	public void complaintFromThe4SMenuIsSent() throws Exception {
		EmbeddedActivities.enable();
		backend.reply("vehicleComplain", "{\"result\":0}");
		CarInfo car = new CarInfo();
		car.objId = "31";
		MyApplication.setCarInfo(car);
		FourStoreActivityGroup g = Robolectric.buildActivity(FourStoreActivityGroup.class).setup().get();
		// Menu position 7 hosts ComplaintActivity inside the group.
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(7);
		ComplaintActivity a = (ComplaintActivity) g.getLocalActivityManager().getCurrentActivity();
		a.findViewById(R.id.saleRadio).performClick();
		kindsShown(a);
		shadowOf((GridView) a.findViewById(R.id.gridview)).performItemClick(2);
		((EditText) a.findViewById(R.id.contentEdit)).setText("late");
		a.findViewById(R.id.commitButton).performClick();
		BackendRule.await(() -> a.isFinishing());
		JSONObject p = backend.sent("vehicleComplain");
		// The car's objId 31 is sent as vehicleId, and grid position 2 goes out as complainType 3.
		assertEquals("31 3 dinacarrierD001 late", p.getString("vehicleId") + " " + p.getString("complainType") + " " + p.getString("complainTarget") + " " + p.getString("content"));
	}
}
