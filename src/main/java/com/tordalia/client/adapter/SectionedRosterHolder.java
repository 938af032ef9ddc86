/*
 * Groups the avatar, unread-count, nickname, signature and sex views of one row with the
 * SectionedRosterAdapter that row belongs to.
 */
package com.tordalia.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SectionedRosterHolder {
    final SectionedRosterAdapter adapter;
    ImageView    icon; // 头像
    TextView     unreadCount; // 未读消息的条数
    TextView     nickname; // 个人的昵称
    TextView  signature; // 签名
    ImageView sex;
    SectionedRosterHolder(SectionedRosterAdapter adapter) {
        this.adapter = adapter;
    }
}
