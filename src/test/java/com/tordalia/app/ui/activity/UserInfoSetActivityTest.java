/*
 * One test changes password, phone and city on the user info screen, reached through a row of the
 * settings screen. Each button press is checked by its success toast and by the JSON the stub
 * received. A ten-digit phone number gives the phoneOnlyNum toast and sends nothing, while an
 * eleven-digit one is sent. With no city picked, the stored city name is kept. After picking from
 * the dialog list, the city's ids are sent and its name is stored.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSetActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void passwordPhoneAndCityChanged() throws Exception {
		// The city tree reply holds one letter group with a single city whose ids are 2 and 31.
		backend.reply("changePassword", "{\"result\":0}").reply("modUser", "{\"result\":0}")
				.reply("cityTreeByHotPoint", "{\"result\":0,\"detail\":{\"letterList\":[{\"letter\":\"S\",\"cityList\":[{\"cityId\":\"2\",\"cityName\":\"上海\",\"provinceId\":\"31\"}]}]}}");
		UserInfoSetActivity a = (UserInfoSetActivity) SettingActivityTest.row(SettingActivityTest.open(), R.id.userinfo, UserInfoSetActivity.class);
		((EditText) a.findViewById(R.id.oldPassEdit)).setText("pw");
		((EditText) a.findViewById(R.id.newPassEdit)).setText("secret");
		((EditText) a.findViewById(R.id.rePassEdit)).setText("secret");
		a.findViewById(R.id.alterPassButton).performClick();
		BackendRule.await(() -> a.getString(R.string.passSuss).equals(ShadowToast.getTextOfLatestToast()));
		JSONObject p = backend.sent("changePassword");
		// Joining the three fields with spaces checks user, old and new password in one assertion.
		assertEquals("li pw secret", p.getString("userName") + " " + p.getString("oldPassword") + " " + p.getString("newPassword"));

		EditText phone = a.findViewById(R.id.phoneEdit);
		// Ten digits, so the screen must refuse it locally without sending modUser.
		phone.setText("1390000000");
		a.findViewById(R.id.phoneButton).performClick();
		BackendRule.await(() -> a.getString(R.string.phoneOnlyNum).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(backend.server.last("modUser"));
		phone.setText("13900000000");
		a.findViewById(R.id.phoneButton).performClick();
		BackendRule.await(() -> a.getString(R.string.phoneSuss).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13900000000", backend.sent("modUser").getString("mobile"));

		String city = MyApplication.getStatusHelper().cityName;
		a.findViewById(R.id.cityButton).performClick(); // no city picked: the stored one is sent and kept
		BackendRule.await(() -> a.getString(R.string.citySuss).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(city, MyApplication.getStatusHelper().cityName);
		// Clears earlier toasts so the next wait cannot match the first citySuss toast.
		ShadowToast.reset();
		a.findViewById(R.id.citySelect).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.stickylistview);
		// The dialog's list fills from the city tree reply, so it holds exactly one row.
		BackendRule.await(() -> list.getCount() == 1);
		shadowOf(list).performItemClick(0);
		a.findViewById(R.id.cityButton).performClick();
		BackendRule.await(() -> a.getString(R.string.citySuss).equals(ShadowToast.getTextOfLatestToast()));
		p = backend.sent("modUser");
		// The ids come from the picked city of the canned reply, and the user name comes from the
		// signed-in account.
		assertEquals("2 31 li", p.getString("cityId") + " " + p.getString("provinceId") + " " + p.getString("userName"));
		assertEquals("上海", MyApplication.getStatusHelper().cityName);
	}
}
