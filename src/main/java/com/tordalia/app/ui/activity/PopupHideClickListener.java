package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.apai.xfinder4personal.zryf.R;

/**
 * Sets the hide animation on popupLayout and then hides it; the animation is attached before
 * GONE so it plays as the view hides.
 */
class PopupHideClickListener implements View.OnClickListener {

    final HorizontalListViewDemo activity;

    PopupHideClickListener(final HorizontalListViewDemo demo) {
        activity = demo;
    }

    public void onClick(final View view) {
        activity.popupAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_hide);
        activity.popupLayout.setAnimation(activity.popupAnimation);
        activity.popupLayout.setVisibility(View.GONE);
    }
}
