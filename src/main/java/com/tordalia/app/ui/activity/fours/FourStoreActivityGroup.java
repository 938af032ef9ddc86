/*
 * Hosts the dealer screens: a sliding menu lists MenuRegistry.fourStoreMenuItems, and picking one
 * starts that item's activity through the LocalActivityManager and puts its window's decor view
 * into the main frame. onCreate must create the sliding helper before any setContentView call,
 * because the setContentView overrides register the content with it. findViewById falls back to
 * the helper, so views of the menu layout can be found from here.
 */
package com.tordalia.app.ui.activity.fours;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.ui.activity.ComplaintActivity;
import com.tordalia.app.ui.activity.box.MenuAdapter;
import com.tordalia.app.ui.activity.box.MenuItem2;
import com.tordalia.app.ui.activity.box.MenuRegistry;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

public class FourStoreActivityGroup extends ActivityGroup {

	private LocalActivityManager localActivityManager;

	private com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper slidingHelper;
	private FrameLayout mainFrame;
	private SlidingMenu slidingMenu;
	MenuAdapter menuAdapter;
	ListView menuListView;

	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	public void setBehindLayout(int layoutResID) {
		View v = getLayoutInflater().inflate(layoutResID, null);
		this.setBehindContentView(v);
	}

	public void addBehindView(View view, ViewGroup.LayoutParams params) {
		slidingHelper.setBehindContentView(view, params);
	}

	/**
	 * Clears the frame first so only the chosen screen's view is shown; the activity's class name
	 * is the LocalActivityManager id, so reopening an item starts it under the same id as before.
	 */
	public void switchContent(MenuItem2 menuItem) {
		mainFrame.removeAllViews();
		Intent intent = new Intent(this, menuItem.getActivityClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		String mapViewId = menuItem.getActivityClass().getName();
		// the complaint screen needs its type passed along
		if (R.drawable.cxz_4s_menu_complaints == menuItem.getIconRes()) {
			intent.putExtra(ComplaintActivity.extraKey, "0");
		}

		Window window = localActivityManager.startActivity(mapViewId, intent);
		View view = window.getDecorView();

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mainFrame.addView(view, llp);

	}

	public void showContent() {
		slidingHelper.toggle();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null)
			return v;
		// fall back to the views of the sliding menu
		return slidingHelper.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// Must precede the setContentView call below, since the overridden setContentView calls
		// slidingHelper.registerAboveContentView and would meet a null helper.
		slidingHelper = new com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
		setContentView(R.layout.main_view);
		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.sliding_right_menu_offset);
		slidingMenu.setShadowDrawable(R.drawable.slidmenu_shadow);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setMode(1);
		slidingMenu.setBehindScrollScale(0.0f);
		slidingMenu.setTouchModeAbove(0);
		// The menu list lives in this behind layout, so it must be set before menuListView is
		// looked up below.
		setBehindLayout(R.layout.sliding_menu_list);
		localActivityManager = getLocalActivityManager();
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		menuListView = (ListView) findViewById(R.id.menulistview);
		menuAdapter = new MenuAdapter(this, MenuRegistry.fourStoreMenuItems);
		menuListView.setAdapter(menuAdapter);
		menuListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Checking row 0 matches the brandsNewsItem shown at the end of onCreate, since that item
		// is first in fourStoreMenuItems.
		menuListView.setItemChecked(0, true);
		menuListView.setOnItemClickListener(new MenuItemClickListener(this));
		switchContent(MenuRegistry.brandsNewsItem);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View view) {
		addBehindView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		slidingHelper.registerAboveContentView(view, params);
	}
}
