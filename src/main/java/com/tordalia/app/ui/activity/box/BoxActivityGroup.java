/*
 * Hosts the main shell: a sliding side menu and a content frame in which the chosen entry's
 * activity runs as an embedded window. onCreate sets up the sliding helper, inflates the layout,
 * builds the menu from MenuRegistry and opens peccQueryItem first. A menu tap goes through
 * BoxMenuItemClickListener, which calls switchTab and then toggleMenu. The setContentView
 * overrides pass every content view through the helper, which needs it registered as the above
 * layer.
 */
package com.tordalia.app.ui.activity.box;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

public class BoxActivityGroup extends ActivityGroup {
	private SlidingMenu slidingMenu;
	private com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper	slidingHelper;
	private LocalActivityManager	localActivityManager;
	private FrameLayout	contentFrame;
	private String	naviUrl;

	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	/**
	 * Fills the behind (menu) layer at full width and height.
	 */
	public void setBehindContentView(View view) {
		addBehindView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindContentLayout(int layout) {
		setBehindContentView(getLayoutInflater().inflate(layout, null));
	}

	/**
	 * Relies on slidingHelper, which exists only after onCreate has created it; called earlier,
	 * this throws a NullPointerException.
	 */
	public void addBehindView(View view, LayoutParams params) {
		slidingHelper.setBehindContentView(view, params);
	}

	ListView	menuList;
	MenuAdapter	menuAdapter;

	/**
	 * Clears the frame and adds the decor view of the item's activity. That activity is started
	 * through the LocalActivityManager, with its class name as the id.
	 */
	public void switchTab(MenuItem2 item) {
		contentFrame.removeAllViews();
		Intent i = new Intent(this, item.getActivityClass());
		// With FLAG_ACTIVITY_SINGLE_TOP, LocalActivityManager reuses an activity already started
		// under the same id and hands it the new intent instead of recreating it.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		String activityName = item.getActivityClass().getName();
		// Only the navigation item, recognised by its icon resource, gets these extras. They use
		// the same rightFlag, title and url keys that InsureWebActivity reads.
		if (R.drawable.cxz_tools_menu_navi == item.getIconRes()) {
			i.putExtra("rightFlag", "1");
			i.putExtra("title", getString(R.string.navi));
			i.putExtra("url", naviUrl);
		}
		Window v = localActivityManager.startActivity(activityName, i);
		View view = v.getDecorView();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentFrame.addView(view, params);
	}

	public void toggleMenu() {
		slidingHelper.toggle();
	}

	@Override
	public View findViewById(int id) {
		// Searches the activity's own views first, then the sliding helper's, so views placed in
		// the behind layer can be found as well.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidingHelper.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// The helper must exist before setContentView below, because the overridden setContentView
		// registers the view with it.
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
		// The behind layout is set before menulistview is looked up, so that lookup can fall
		// through to the helper.
		setBehindContentLayout(R.layout.sliding_menu_list);
		localActivityManager = getLocalActivityManager();
		contentFrame = (FrameLayout) findViewById(R.id.main_frame);
		// naviUrl is read once here; switchTab uses this copy for every later navigation tab.
		naviUrl = MyApplication.getLocationHelper().naviUrl;
	    menuList = (ListView) findViewById(R.id.menulistview);
		String cid = MyApplication.getStatusHelper().cid;
		String eid = MyApplication.getStatusHelper().eid;
		MenuItem2[] items = MenuRegistry.fullMenuItems;
		menuAdapter = new MenuAdapter(this, java.util.Arrays.asList(items));
		menuList.setAdapter(menuAdapter);
		menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Row 0 is checked while peccQueryItem is opened, and the two are set separately. The
		// highlight matches the open tab only if that item is first in fullMenuItems.
		menuList.setItemChecked(0, true);
		menuList.setOnItemClickListener(new BoxMenuItemClickListener(this));
		switchTab(MenuRegistry.peccQueryItem);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Forwarded after the platform call so the helper can finish its setup once the content
		// view exists.
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the helper add its own state to the same bundle the activity saves.
		slidingHelper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int id) {
		// The three setContentView overrides chain together: a layout id is inflated without a
		// parent, then a bare view gets full-size params, and the last one sets the view and
		// registers it with the helper.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

}
