/*
 * Loads the "appconfig" preferences into public fields. Unlike AppData it registers no listener,
 * so reload must be called again after the stored values change.
 */
package com.tordalia.app.f;

import android.content.Context;
import android.content.SharedPreferences;

/** Server settings from the init reply, as SplashActivity.saveSysConfig stored them. */
public class AppPreferences {
	/** Prefix of vehicle and brand pictures. */
	public String xmppUrl, imageServerUrl, imageBaseUrl, imageUrlPrefix, picServerUrl, iconBaseUrl;
	public String insuranceLogoUrl, naviUrl, shareContent, examNote;
	private final SharedPreferences sp;

	public AppPreferences(Context context) {
		sp = getPreferences(context);
		reload();
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("appconfig", Context.MODE_PRIVATE);
	}

	public void reload() {
		// The chain assigns right to left, so all six fields end up holding the "vehicle_picUrl"
		// value, or "" if that key is missing.
		xmppUrl = imageServerUrl = imageBaseUrl = imageUrlPrefix = picServerUrl = iconBaseUrl = sp.getString("vehicle_picUrl", "");
		insuranceLogoUrl = sp.getString("insuranceLogoPath", "");
		naviUrl = sp.getString("pinganNavi", "");
		shareContent = sp.getString("smsMsg", "");
		examNote = sp.getString("moreExamDetail", "");
	}
}
