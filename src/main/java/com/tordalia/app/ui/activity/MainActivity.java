/*
 * Hosts the app's main screens inside a sliding side menu, running each screen as a child activity
 * embedded in mainFrame. onCreate first launches the splash screen for a result, then wires the
 * sliding menu helper, the menu list and a broadcast receiver for mainResetAction. The results
 * then chain: splash leads to login or to home-or-help, login leads to home-or-help, and help
 * leads home and clears the per-user help flag. Menu views live in the behind view, which is why
 * findViewById falls back to the helper. Back opens the menu first, and a double back while it is
 * open exits the app.
 */
package com.tordalia.app.ui.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.MenuAdapter;
import com.tordalia.app.info.MainMenuItem;
import com.tordalia.app.f.AppData;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

public class MainActivity extends ActivityGroup {

	// 重设到第一页
	final void resetToFirstPage() {
		// Drops every embedded child activity before showing home again, so later screens start
		// fresh, and checks item 0, the home entry, again.
		getLocalActivityManager().removeAllActivities();
		closeSlidingMenu();
		showHomePage();
		menuListView.setItemChecked(0, true);
	}

	/**
	 * Owns the sliding menu; the content-view, post-create and save-state overrides all forward to
	 * it, so it must exist before setContentView runs.
	 */
	private com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper slidingMenuHelper;

	/**
	 * The broadcast action that the receiver registered in onCreate listens for.
	 */
	public static String mainResetAction = "com.tordalia.main_clear";
	/**
	 * Request codes that let onActivityResult tell the splash, login and help results apart.
	 */
	private static int resetRequestCode = 100;
	private static int loginRequestCode = 200;
	private static int helpRequestCode = 300;

	private LocalActivityManager localActivityManager;
	private FrameLayout mainFrame;
	private SlidingMenu slidingMenu;

	// 包括了2个分组和9个子项
	private MainMenuItem[] menuItems = { new MainMenuItem(true, R.string.menu_firstpage, R.drawable.cxz_menu_home_icon, HomePageActivity.class), new MainMenuItem(false, R.string.menu_carnet, 0, null),
			new MainMenuItem(true, R.string.menu_publiccar, R.drawable.cxz_menu_overt_vehicles_icon, CarForPublicAMapActivity.class),
			new MainMenuItem(true, R.string.menu_grantcar, R.drawable.cxz_menu_authorized_vehicles_icon, CarIngrantedListActivity.class), new MainMenuItem(false, R.string.menu_mycar, 0, null),
			new MainMenuItem(true, R.string.menu_carcondition, R.drawable.cxz_menu_real_time_condition_icon, RealConditionAcitivity.class),
			new MainMenuItem(true, R.string.menu_fuelcount, R.drawable.cxz_menu_fuel_consumption_statistics_icon, StatisticsChartActivity.class),
			new MainMenuItem(true, R.string.menu_carhistory, R.drawable.cxz_menu_vehicle_history_icon, BusinessHistoryListActivity.class),
			new MainMenuItem(true, R.string.menu_trafficquery, R.drawable.cxz_menu_query_violation_icon, PeccQueryActivity.class),
			new MainMenuItem(true, R.string.menu_insurancecount, R.drawable.cxz_menu_insurance_computing_icon, RenewalCalculationActivity.class),
			new MainMenuItem(true, R.string.menu_carfiles, R.drawable.cxz_menu_vehicle_file_icon, MyVehicleDetailActivity.class)

	};

	private void showSplash() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivityForResult(intent, resetRequestCode);
		this.overridePendingTransition(0, 0);
	}

	private void showLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, loginRequestCode);
		this.overridePendingTransition(0, 0);
	}

	private void showHelp() {
		Intent intent = new Intent(this, MainHelpPagerActivity.class);
		startActivityForResult(intent, helpRequestCode);
		overridePendingTransition(0, 0);
	}

	private boolean shouldShowHelp() {
		return MyApplication.getStatusHelper().statusCodes == 1;
	}

	private void showHomePage() {
		Intent intent = new Intent(this, HomePageActivity.class);
		// The class name doubles as the embedded activity id, so each screen class has one slot in
		// the local activity manager.
		showActivityInFrame(HomePageActivity.class.getName(), intent);
	}

	private void showHomeOrHelp() {
		if (shouldShowHelp()) {
			showHelp();
		} else
			showHomePage();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenuHelper.getSlidingMenu();
	}

	public void setBehindContentViewRes(int id) {
		// Inflates the layout with no parent and hands the view to the helper as the menu behind
		// the content.
		this.setBehindContentView(this.getLayoutInflater().inflate(id, null));
	}

	public void addToSlidingMenu(View content, ViewGroup.LayoutParams layoutParams) {
		slidingMenuHelper.setBehindContentView(content, layoutParams);
	}

	public void showActivityInFrame(String clsName, Intent intent) {
		// Only the newest child's window stays in the frame; SINGLE_TOP lets the local activity
		// manager reuse an activity already started under the same id instead of building a new
		// one.
		mainFrame.removeAllViews();
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window w = localActivityManager.startActivity(clsName, intent);
		View wd = w.getDecorView();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mainFrame.addView(wd, params);
	}

	public boolean isAccessible(String name) {
		// True whenever car info exists; without it, only the four vehicle screens are refused.
		// Example: with no car info, RealConditionAcitivity's name gives false and
		// HomePageActivity's gives true.
		return MyApplication.getCarInfo() != null
				|| !(name.equals(RealConditionAcitivity.class.getName()) || name.equals(StatisticsChartActivity.class.getName()) || name.equals(BusinessHistoryListActivity.class.getName()) || name
						.equals(MyVehicleDetailActivity.class.getName()));
	}

	public void openSlidingMenu() {
		// Despite its name this toggles the menu; toggleSlidingMenu is the method that always
		// shows it, and closeSlidingMenu always shows the content.
		slidingMenuHelper.toggle();
	}

	public void closeSlidingMenu() {
		slidingMenuHelper.showContent();
	}

	public void toggleSlidingMenu() {
		slidingMenuHelper.showMenu();
	}

	@Override
	public View findViewById(int id) {
		// Menu views are not in the content view, so lookups that miss there, such as
		// R.id.menulistview, go to the sliding helper.
		View v = super.findViewById(id);
		if (v == null) {
			return slidingMenuHelper.findViewById(id);
		}
		return v;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == resetRequestCode && resultCode == RESULT_OK) {
			// The "autoLogin" extra picks the path: true skips login and goes to home or help,
			// while false or absent shows login.
			boolean autoLogin = data.getBooleanExtra("autoLogin", false);
			if (autoLogin) {
				showHomeOrHelp();
			} else {
				showLogin();
			}
		} else if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
			showHomeOrHelp();
		} else if (requestCode == helpRequestCode && resultCode == RESULT_OK) {
			showHomePage();
			// After the help pager returns OK, the value under "1.1_" plus the user name is set to
			// 0, the same write MainHelpPagerActivity makes when it opens.
			SharedPreferences.Editor e = AppData.getPreferences(MainActivity.this).edit();
			String flagKey = "1.1_" + MyApplication.getStatusHelper().userName;
			e.putInt(flagKey, 0);
			e.commit();
		}
	}

	public void onClickToSeting(View v) {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
	}

	ListView menuListView;
	MenuAdapter menuAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Umeng analytics counts a return within 60000 ms as the same session.
		com.umeng.analytics.MobclickAgent.setSessionContinueMillis(60000l);
		// The splash starts before the layout is built; its result arrives only after onCreate
		// finishes, by which time mainFrame exists.
		showSplash();

		AppManager.getInstance().addActivity(this);

		// Created before setContentView because the overridden setContentView registers the
		// content with this helper.
		slidingMenuHelper = new com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper(this);
		slidingMenuHelper.onCreate(savedInstanceState);

		setContentView(R.layout.main_view);

		slidingMenu = this.getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setShadowDrawable(R.drawable.slidmenu_shadow);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindScrollScale(0.0f);
		slidingMenu.setTouchModeAbove(0);
		// The menu layout must be attached before menulistview is looked up below.
		this.setBehindContentViewRes(R.layout.main_menu);

		this.localActivityManager = this.getLocalActivityManager();

		mainFrame = (FrameLayout) this.findViewById(R.id.main_frame);

		resetReceiver = new MainResetReceiver(this);
		// Unregistered in onDestroy.
		registerReceiver(resetReceiver, new IntentFilter(mainResetAction));

		menuListView = (ListView) this.findViewById(R.id.menulistview);
		menuAdapter = new MenuAdapter(this, menuItems);
		menuListView.setAdapter(menuAdapter);
		// 设置GrpupView中的ItemView可以选中，否则控制不了初始选中菜单
		menuListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		menuListView.setItemChecked(0, true);
		menuListView.setOnItemClickListener(new MainMenuItemClickListener(this));
	}

	// Revert screen status

	MainResetReceiver resetReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onCreate ended before the receiver was registered.
		if (resetReceiver != null) {
			unregisterReceiver(resetReceiver);
		}
	}

	int checkedMenuPosition = 0;
	/**
	 * Set by the first back press while the menu shows; MainFlagResetTask is posted to run 2000 ms
	 * later.
	 */
	boolean backPressedOnce = false;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		// With the menu hidden, back only opens it; with the menu showing, the first back sets the
		// exit flag and the second exits.
		if (keyCode == KeyEvent.KEYCODE_BACK && !slidingMenu.isMenuShowing()) {
			this.toggleSlidingMenu();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressedOnce) {
				// 完全退出应用
				AppManager.getInstance().exitApp();
			} else {
				backPressedOnce = true;
				Toast.makeText(this, getString(R.string.double_back_exit), Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new MainFlagResetTask(this), 2000);
				// The first press reports the key as unhandled by returning false.
				isHandled = false;
			}

		} else {
			isHandled = super.onKeyUp(keyCode, event);
		}
		return isHandled;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Lets the helper finish its setup after the base post-create step.
		slidingMenuHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingMenuHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View view) {
		this.addToSlidingMenu(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		// Both single-argument forms feed into the two-argument form, so every content view is
		// registered with the sliding helper as the view above the menu.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		slidingMenuHelper.registerAboveContentView(view, layoutParams);
	}
}
