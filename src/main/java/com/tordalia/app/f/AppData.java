/*
 * Mirrors the "appdata" preferences into public fields. The constructor registers itself as a
 * change listener and loads once. After that every change reruns reload, which rereads every key,
 * not only the one that changed. Several fields share one key, so after a reload they always hold
 * the same value. Missing keys read as "", and statusCodes reads as 1.
 */
package com.tordalia.app.f;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.json.JsonUtil;

import java.util.ArrayList;

/**
 * The signed-in user's state, as LoginActivity.saveLoginInfo and the car list stored it; reloaded
 * whenever the preferences change.
 */
public class AppData implements SharedPreferences.OnSharedPreferenceChangeListener {
	public String userName, currentUser, password, userId, pushId, vspId, authId, deptId, isBind, realName;
	public String cityCode, areaCode, cityName, provinceCode, phone, userPhone, mobilePhone;
	public String selectedObjId, privObjId, defaultStoreId, openResuceSet, brandId, cid, eid;
	/** 1 until the help pages have been shown to this user. */
	public int statusCodes;
	public ArrayList<CarInfo> carInfoList;
	private final SharedPreferences sp;

	public AppData(Context context) {
		sp = getPreferences(context);
		// The preferences keep listeners only weakly, so this object must stay referenced for
		// reloads to continue.
		sp.registerOnSharedPreferenceChangeListener(this);
		reload();
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		reload();
	}

	public void reload() {
		userName = currentUser = sp.getString("username", "");
		password = sp.getString("password", "");
		userId = sp.getString("userId", "");
		pushId = sp.getString("pushId", "");
		vspId = sp.getString("vspId", "");
		authId = sp.getString("authId", "");
		deptId = sp.getString("deptId", "");
		isBind = sp.getString("isBind", "");
		realName = sp.getString("realName", "");
		cityCode = areaCode = sp.getString("cityId", "");
		cityName = sp.getString("cityName", "");
		provinceCode = sp.getString("provinceId", "");
		phone = userPhone = mobilePhone = sp.getString("mobile", "");
		selectedObjId = privObjId = sp.getString("defaultPrivObjId", "");
		defaultStoreId = sp.getString("operatorDeptId", "");
		openResuceSet = sp.getString("openResuceSet", "");
		// Read after userName because the key is per user: userName "abc" gives the key "1.1_abc".
		statusCodes = sp.getInt("1.1_" + userName, 1);
		// The car list is stored as JSON text under "mycars" and is parsed back into CarInfo
		// objects on every reload.
		carInfoList = JsonUtil.fromJson2(sp.getString("mycars", ""), new CarInfoListToken(this).getType());
	}
}
