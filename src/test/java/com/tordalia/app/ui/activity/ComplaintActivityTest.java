package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;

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
		JSONObject p = new JSONObject(backend.server.last("gidAppSuggest").params);
		assertEquals("7 2 slow map", p.getString("userId") + " " + p.getString("suggestType") + " " + p.getString("content"));
	}
}
