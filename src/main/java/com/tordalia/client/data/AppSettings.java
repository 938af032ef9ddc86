/*
 * Reads the signed-in account from shared preferences once, when constructed, so an instance is a
 * snapshot and does not see later saves. saveUserName writes the name that the next AppSettings
 * will read.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tordalia.app.MyApplication;

import java.util.Collections;
import java.util.Set;

/**
 * The chat account: the app user name saved at sign-in (the XMPP user), and the folder for voice
 * clips.
 */
public class AppSettings {
	public static final String recordPath = "ofchat/voice";
	public final String username;
	public final String nickName;
	/** Jids whose profile shows no actions: the user's own. */
	public final Set<String> hiddenJids;

	public AppSettings(SharedPreferences prefs) {
		username = prefs.getString("username", "");
		// The nick name falls back to the user name, which itself falls back to the empty string.
		nickName = prefs.getString("nickName", username);
		// The own jid is the user name, then "@", then MyApplication.imUser.
		hiddenJids = Collections.singleton(username + "@" + MyApplication.imUser);
	}

	public static void saveUserName(Context context, String name) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("username", name).commit();
	}
}
