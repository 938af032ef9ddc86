/*
 * Static helpers that start chat screens from an activity: a chat view keyed by a jid URI plus a
 * display name, and a friend-info view fed a cached card. The display name falls back from the
 * given user, to the jid's part before the domain suffix, to the whole jid.
 */
package com.tordalia.client.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.MyApplication;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.activity.CarFriendInfoActivity;
import com.tordalia.client.ui.chat.ChatActivity;

public class ChatLauncher {
    public static final String DOMAIN_SUFFIX = "@" + MyApplication.imUser;

    public static String extractUser(String jid) {
        Log.i("getUserFromJid", jid);
        // Keeps the text before the first "@" plus imUser, so the jid must contain DOMAIN_SUFFIX;
        // resolveUser checks that before calling.
        String user = jid.substring(0, jid.indexOf(DOMAIN_SUFFIX));

        return user;
    }

    public static String resolveUser(String jid, String user) {
        String userName = user;
        if (TextUtils.isEmpty(userName)) {
            if (jid.contains(DOMAIN_SUFFIX)) {
                userName = extractUser(jid);
            } else {
                userName = jid;
            }
        }
        return userName;
    }

    public static void openCarFriendInfo(Activity activity, String jid, Card vcard) {
        Intent intent = new Intent(activity, CarFriendInfoActivity.class);
        // Appends the domain here, whereas openCarFriendInfoRaw passes the jid unchanged; the card
        // travels through the application cache, not the intent.
        intent.putExtra("jid", jid + "@" + MyApplication.imUser);
        MyApplication.cacheObject("stargerVcard", vcard);
        activity.startActivity(intent);
    }

    public static void openChat(Activity activity, String jid, String user) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.setData(Uri.parse(jid));
        String username = resolveUser(jid, user);
        intent.putExtra(ChatActivity.EXTRA_USERNAME, username);
        activity.startActivity(intent);
    }

    public static void openCarFriendInfoRaw(Activity activity, String jid, Card vcard) {
        Intent intent = new Intent(activity, CarFriendInfoActivity.class);
        intent.putExtra("jid", jid);
        MyApplication.cacheObject("stargerVcard", vcard);
        activity.startActivity(intent);
    }
}
