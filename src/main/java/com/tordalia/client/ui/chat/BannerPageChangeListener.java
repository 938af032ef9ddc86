/*
 * Highlights the indicator dot for the selected banner page and resets every other dot, so that
 * exactly one dot of the row shows the selected image at a time.
 */
package com.tordalia.client.ui.chat;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.apai.xfinder4personal.zryf.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final int count;
    private final ImageView[] dots;
    final ChatActivity activity;
    BannerPageChangeListener(ChatActivity activity, int count, ImageView[] dots) {
        this.activity = activity;
        this.count = count;
        this.dots = dots;
    }

    @Override
    public void onPageScrollStateChanged(int arg) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Walks the first count dots, so the dots array must hold at least count entries; a
        // position outside 0..count-1 leaves every dot in its default image.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                dots[i].setImageResource(R.drawable.icon_banner_dot_down);
            } else {
                dots[i].setImageResource(R.drawable.icon_banner_dot_default);
            }
        }
    }
}
