/*
 * Presence states, each paired with a label string resource and an icon resource; all six share
 * the same chat icon. toString returns the constant name, such as "dnd", rather than the localized
 * label.
 */
package com.tordalia.client.chat;

import com.apai.xfinder4personal.zryf.R;

public enum PresenceStatus {
    offline(R.string.status_offline, R.drawable.ic_status_chat), dnd(R.string.status_dnd,
            R.drawable.ic_status_chat), xa(R.string.status_xa, R.drawable.ic_status_chat), away(
            R.string.status_away, R.drawable.ic_status_chat), available(R.string.status_available,
            R.drawable.ic_status_chat), chat(R.string.status_chat, R.drawable.ic_status_chat);

    private final int labelRes;

    private final int iconRes;

    PresenceStatus(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    @Override
    public String toString() {
        return name();
    }

}
