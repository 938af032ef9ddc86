/*
 * Shows a demo screen with two horizontal lists of fixed text options, each bound to its own
 * StringListAdapter, under a popup area that is animated into view on creation. The button click
 * and each list's item clicks are handled by separate listener classes, which are each given this
 * activity.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.HorizontalListView;

public class HorizontalListViewDemo extends BaseActivtiy {
    /**
     * These static label arrays are shared by every instance and passed to the adapters as they
     * are, so the year list shows eight entries and the price list seven.
     */
    private static String[] yearOptions = {"\u4e00\u5e74\u5185", "\u4e24\u5e74\u5185", "\u4e09\u5e74\u5185", "\u56db\u5e74\u5185",
            "\u4e94\u5e74\u5185", "\u516d\u5e74\u5185", "\u4e03\u5e74\u5185", "\u516d\u5e74\u5185"};
    private static String[] priceOptions = {"5\u4e07\u4ee5\u4e0b", "5\u4e07\u4ee5\u4e0b", "5\u4e07\u4ee5\u4e0b",
            "5\u4e07\u4ee5\u4e0b", "5\u4e07\u4ee5\u4e0b", "5\u4e07\u4ee5\u4e0b", "5\u4e07\u4ee5\u4e0b"};
    StringListAdapter priceAdapter;
    StringListAdapter yearAdapter;
    HorizontalListView yearListView;
    HorizontalListView priceListView;
    LinearLayout popupLayout;
    Button button;
    Animation popupAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listviewdemo);
        setActionBarTitleRes(R.string.brandsnews_title);
        actionBar.hideCarButton();
        yearAdapter = new StringListAdapter(this, yearOptions);
        priceAdapter = new StringListAdapter(this, priceOptions);
        // 弹出区域带显示动画
        popupLayout = (LinearLayout) findViewById(R.id.ll_view);
        popupAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
        // The animation is attached to the popup and the popup is made visible right after, so it
        // plays when the layout is first drawn.
        popupLayout.setAnimation(popupAnimation);
        popupLayout.setVisibility(View.VISIBLE);
        yearListView = (HorizontalListView) findViewById(R.id.listview);
        priceListView = (HorizontalListView) findViewById(R.id.listview2);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new PopupHideClickListener(this));
        // Each list gets its adapter through bindAdapter before its item-click listener is set.
        yearListView.bindAdapter(yearAdapter);
        priceListView.bindAdapter(priceAdapter);
        yearListView.setOnItemClickListener(new HorizontalItemClickListener(this));
        priceListView.setOnItemClickListener(new ListItemClickListener(this));
    }
}
