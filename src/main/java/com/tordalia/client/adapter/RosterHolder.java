/*
 * Keeps one roster row's avatar, nickname, signature and sex views together with the adapter that
 * made the row.
 */
package com.tordalia.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RosterHolder {
    final RosterAdapter adapter;
    ImageView    icon; // 头像
    TextView     nickname; // 个人的昵称
    TextView  signature; // 签名
    /**
     * Shows the male or female icon chosen from the card's gender.
     */
    ImageView sex;
    RosterHolder(RosterAdapter adapter) {
        this.adapter = adapter;
    }
}
