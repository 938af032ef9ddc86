package com.tordalia.oxygen.xthird.slidemenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

/**
 * Puts an activity's content view into a SlidingMenu. Names as its callers use them:
 * a(Bundle) onCreate, b(Bundle) onPostCreate, c(Bundle) onSaveInstanceState, a() getSlidingMenu,
 * a(int) findViewById, a(View, LayoutParams) registerAboveContentView, b(View, LayoutParams)
 * setBehindContentView, b() and d() toggle (every caller of b() uses it as one), c() showContent.
 */
public class a {
	private static final String MENU_SHOWING = "SlidingMenu.showing";
	private final Activity activity;
	private SlidingMenu menu;
	private View above;

	public a(Activity activity) {
		this.activity = activity;
	}

	public void a(Bundle savedInstanceState) {
		menu = new SlidingMenu(activity);
	}

	/**
	 * Moves the content view, set by then, into the menu and the menu into its place.
	 */
	public void b(Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) above.getParent();
		parent.removeView(above);
		menu.setContent(above);
		parent.addView(menu);
		if (savedInstanceState != null && savedInstanceState.getBoolean(MENU_SHOWING)) {
			menu.show(true);
		}
	}

	public void c(Bundle outState) {
		outState.putBoolean(MENU_SHOWING, menu.g());
	}

	public SlidingMenu a() {
		return menu;
	}

	public View a(int id) {
		return menu.findViewById(id);
	}

	public void a(View view, ViewGroup.LayoutParams params) {
		above = view;
	}

	public void b(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		menu.setMenu(view);
	}

	public void b() {
		d();
	}

	public void c() {
		menu.show(false);
	}

	public void d() {
		menu.show(!menu.g());
	}
}
