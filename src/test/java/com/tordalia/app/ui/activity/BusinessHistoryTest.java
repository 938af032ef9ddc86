/*
 * Covers the vehicle business history screens. The list loads the chosen car's records, and its
 * action-bar button opens AddBusinessHisActivity. The add screen validates a date, picks a
 * category, sends addVehicleBusinessHis and finishes, and returning that result to the list makes
 * it reload. pickDate works the ConfirmDialog's wheel views directly, so it depends on their index
 * layout.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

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
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

@RunWith(RobolectricTestRunner.class)
public class BusinessHistoryTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** Taps the field, turns its picker's date wheels to year, month (1-12), day and confirms. */
	static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		// Wheel indexes are offsets: the year wheel starts at 1990, and the month and day wheels
		// start at 1. So 2024-3-5 sets items 34, 2 and 4.
		ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(IdRes.year)).setCurrentItem(year - 1990);
		((WheelView) d.findViewById(IdRes.month)).setCurrentItem(month - 1);
		((WheelView) d.findViewById(IdRes.day)).setCurrentItem(day - 1);
		d.getConfirmButton().performClick();
	}

	@Test
	public void listsHistoryAndAddsRecord() throws Exception {
		CarInfo car = new CarInfo();
		car.objId = "7";
		MyApplication.setCarInfo(car);
		backend.reply("vehicleBusinessHisList", "{\"result\":0,\"pages\":1,\"pageNo\":0,\"detail\":{\"vehicleBusinessHisList\":[{\"handleDate\":\"2014-03-02\",\"topic\":\"换机油\",\"content\":\"4S店\",\"type\":\"2\",\"cost\":\"300\"}]}}")
				.reply("addVehicleBusinessHis", "{\"result\":0}");
		BusinessHistoryListActivity list = Robolectric.buildActivity(BusinessHistoryListActivity.class).setup().get();
		BackendRule.await(() -> list.adapter.getCount() == 1);
		assertEquals("7", backend.sent("vehicleBusinessHisList").getString("objId"));
		View row = list.adapter.getView(0, null, (ListView) list.findViewById(R.id.listview));
		assertEquals("换机油", ((TextView) row.findViewById(R.id.topic)).getText().toString());
		// The raw cost of 300 from the reply is shown with a prefix and a unit around it.
		assertEquals("费用：300元", ((TextView) row.findViewById(R.id.cost)).getText().toString());

		list.actionBar.getRightTextButton().performClick();
		Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
		AddBusinessHisActivity a = Robolectric.buildActivity(AddBusinessHisActivity.class, add).setup().get();
		EditText time = (EditText) a.findViewById(R.id.et_time);
		// January 1 of next year is always after today, so the screen refuses it with
		// select_time_out and leaves the field empty. The looper is idled first so the toast gets
		// posted.
		pickDate(a.findViewById(R.id.et_time), Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(a.getString(R.string.select_time_out), ShadowToast.getTextOfLatestToast());
		assertEquals("", time.getText().toString());
		pickDate(a.findViewById(R.id.et_time), 2024, 3, 5);
		// The field keeps the picked date without zero padding, and the same text is later sent as
		// handleDate.
		assertEquals("2024-3-5", time.getText().toString());

		a.findViewById(R.id.et_category).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Row 1 of the category dialog shows as 保养 and is sent as type 2.
		shadowOf(types).performItemClick(1);
		assertEquals("保养", ((EditText) a.findViewById(R.id.et_category)).getText().toString());
		((EditText) a.findViewById(R.id.et_caption)).setText("换轮胎");
		((EditText) a.findViewById(R.id.et_remark)).setText("前轮");
		((EditText) a.findViewById(R.id.et_cost)).setText("800");
		a.actionBar.getRightTextButton().performClick();
		// The save goes out asynchronously, and the activity finishing is the sign that the reply
		// arrived.
		BackendRule.await(() -> a.isFinishing());
		JSONObject p = backend.sent("addVehicleBusinessHis");
		assertEquals("7", p.getString("objId"));
		assertEquals("2024-3-5", p.getString("handleDate"));
		assertEquals("换轮胎", p.getString("topic"));
		assertEquals("前轮", p.getString("content"));
		assertEquals("2", p.getString("type"));
		assertEquals("800", p.getString("cost"));

		// The request count is taken before delivering the result, so the await can tell a new
		// vehicleBusinessHisList request from the first one. The list keeps one row because the
		// same reply is served again.
		int before = backend.server.requests.size();
		shadowOf(list).receiveResult(add, shadowOf(a).getResultCode(), null);
		BackendRule.await(() -> backend.server.requests.size() > before && list.adapter.getCount() == 1);
	}
}
