package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.EmbeddedActivities;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void suggestionFromSettingsIsSent() throws Exception {
		backend.reply("gidAppSuggest", "{\"result\":0}");
		ComplaintActivity a = (ComplaintActivity) SettingActivityTest.row(SettingActivityTest.open(), R.id.complaintSelect, ComplaintActivity.class);
		shadowOf((GridView) a.findViewById(R.id.gridview)).performItemClick(1);
		((EditText) a.findViewById(R.id.contentEdit)).setText("slow map");
		a.findViewById(R.id.commitButton).performClick();
		BackendRule.await(() -> a.isFinishing());
		JSONObject p = backend.sent("gidAppSuggest");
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
		shadowOf((ListView) g.findViewById(R.id.menulistview)).performItemClick(7);
		ComplaintActivity a = (ComplaintActivity) g.getLocalActivityManager().getCurrentActivity();
		a.findViewById(R.id.saleRadio).performClick();
		shadowOf((GridView) a.findViewById(R.id.gridview)).performItemClick(2);
		((EditText) a.findViewById(R.id.contentEdit)).setText("late");
		a.findViewById(R.id.commitButton).performClick();
		BackendRule.await(() -> a.isFinishing());
		JSONObject p = backend.sent("vehicleComplain");
		assertEquals("31 3 dinacarrierD001 late", p.getString("vehicleId") + " " + p.getString("complainType") + " " + p.getString("complainTarget") + " " + p.getString("content"));
	}
}
