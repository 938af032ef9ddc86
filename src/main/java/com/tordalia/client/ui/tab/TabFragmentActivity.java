/*
 * Base activity for a tab bar. Subclasses call addTab for each tab and then buildTabBar, which
 * makes one radio button per tab, each with an equal share of the screen width, and shows tab
 * currentIndex. A click or setCurrentTab calls selectTab, which moves the indicator image to index
 * times tabWidth and calls showTab. showTab swaps fragments in the container, calls the
 * onTabChanged hook and TabSelectionCallback, and then records the new currentIndex. onCreate must
 * run first, because it finds the views that buildTabBar and setCurrentTab use.
 */
package com.tordalia.client.ui.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;

import java.util.ArrayList;

/**
 * 选项卡管理类
 *
 */
public class TabFragmentActivity extends FragmentActivity {
	/**
	 * Index into tabs of the tab shown now; it starts at 0.
	 */
	private int currentIndex;

	private RadioGroup tabGroup;
	private ImageView indicator;
	/**
	 * Current x offset of the indicator in pixels, used as the start of the next animation.
	 */
	int indicatorOffset;
	private ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private int containerId;

	final void selectTab(int index) {
		// 相同按钮不会跳转
		if (currentIndex != index) {
			// For example, a 1080 px wide screen with 4 tabs gives a tabWidth of 270, so index 2
			// moves the indicator to 540.
			final int newindicatorOffset = tabWidth * index;
			TranslateAnimation trsAnimation = new TranslateAnimation(indicatorOffset, newindicatorOffset, 0, 0);
			indicatorOffset = newindicatorOffset;
			// A zero duration with fillAfter makes the indicator jump to the new place and stay
			// there.
			trsAnimation.setDuration(0);
			trsAnimation.setFillAfter(true);

			indicator.startAnimation(trsAnimation);
			showTab(index);
		}
	}

	/**
	 * Fragments are created lazily on first show and afterwards only hidden or shown (restored ones
	 * are attached again), which keeps their state.
	 */
	private void showTab(int index) {
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Called from buildTabBar, index equals currentIndex, so oldtab and newtab are the same
		// entry.
		final TabInfo oldtab = tabs.get(currentIndex);
		final TabInfo newtab = tabs.get(index);

		// The deselect callback goes to the old fragment, because currentIndex has not changed
		// yet.
		if (getCurrentTab().fragment instanceof TabSelectionCallback) {
			((TabSelectionCallback) getCurrentTab().fragment).onTabDeselected();
		}

		if (oldtab != null && oldtab.fragment != null) {
			ft.hide(oldtab.fragment);
		}

		if (newtab != null) {
			if (newtab.fragment == null) {
				// Created on first show under the tab's tag, so addTab can find it again after the
				// activity is recreated.
				newtab.fragment = Fragment.instantiate(this, newtab.fragmentClass.getName(), newtab.args);
				ft.add(containerId, newtab.fragment, newtab.tag);
			} else {
				// Attaching undoes the detach that addTab applies to restored fragments.
				ft.attach(newtab.fragment);
				ft.show(newtab.fragment);
			}
		}

		// onTabChanged runs before the commit, while getCurrentTab still returns the old tab.
		onTabChanged(index);

		ft.commit();

		// The transaction is run right away so the new fragment is added and visible before
		// onTabSelected is called on it.
		getSupportFragmentManager().executePendingTransactions();
		currentIndex = index;

		if (getCurrentTab().fragment instanceof TabSelectionCallback) {
			((TabSelectionCallback) getCurrentTab().fragment).onTabSelected(this);
		}
	}

	public void onTabChanged(int index) {

	}

	public void addTab(String tag, String text, int iconRes, int selIconRes, Class<?> clx, Bundle args) {
		final TabInfo tabInfo = new TabInfo(this, tag, text, iconRes, selIconRes, clx, args);
		// After recreation the fragment manager may already hold a fragment with this tag. It is
		// reused so that no duplicate is created.
		tabInfo.fragment = getSupportFragmentManager().findFragmentByTag(tabInfo.tag);
		// 已存在的fragment先分离
		if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.detach(tabInfo.fragment);
			ft.commit();
		}

		tabs.add(tabInfo);
	}

	public void setCurrentTab(int index) {
		// check(index) works because each button's id equals its tab index.
		tabGroup.check(index);
		selectTab(index);
	}

	int tabWidth;

	public void buildTabBar() {
		// With no tabs nothing is built, which also avoids dividing by zero below.
		if (tabs.size() == 0)
			return;
		tabGroup.removeAllViews();
		// Integer division, so 1000 px over 3 tabs gives 333 each and 1 px is left unused.
		tabWidth = getResources().getDisplayMetrics().widthPixels / tabs.size();
		final android.widget.RelativeLayout.LayoutParams indicateParams = new RelativeLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		indicator.setLayoutParams(indicateParams);
		for (int i = 0; i < tabs.size(); i++) {
			final TabInfo tabInfo = tabs.get(i);
			final TabRadioButton rbtn = new TabRadioButton(this);
			final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			// TabClickListener and setCurrentTab depend on the id being the tab index.
			rbtn.setId(i);
			rbtn.setTabContent(tabInfo.text, tabInfo.iconRes, tabInfo.selectedIconRes);
			rbtn.setOnClickListener(new TabClickListener(this));
			tabGroup.addView(rbtn, params);
		}

		tabGroup.check(currentIndex);
		showTab(currentIndex);
	}

	protected TabInfo getCurrentTab() {
		return tabs.get(currentIndex);
	}

	public int getContainerId() {
		return containerId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.tabbar_main);

		// Every tab fragment is added to this container.
		containerId = R.id.tabcontainer;

		tabGroup = (RadioGroup) findViewById(R.id.tabradiogroup);
		indicator = (ImageView) findViewById(R.id.tabindicator);

	}

}
