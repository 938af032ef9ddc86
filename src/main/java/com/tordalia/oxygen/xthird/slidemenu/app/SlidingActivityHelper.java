/*
 * Must be called in activity order. onCreate creates the SlidingMenu, registerAboveContentView
 * records the content view, and onPostCreate moves that view out of its parent into the menu and
 * puts the menu in its place. The showing flag is saved under one Bundle key and restored after
 * the move. findViewById searches the menu, so it reaches both the menu views and the content
 * views.
 */
package com.tordalia.oxygen.xthird.slidemenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

/**
 * Puts an activity's content view into a SlidingMenu.
 */
public class SlidingActivityHelper {
	private static final String MENU_SHOWING = "SlidingMenu.showing";
	private final Activity activity;
	private SlidingMenu menu;
	private View above;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		menu = new SlidingMenu(activity);
	}

	/**
	 * Moves the content view, set by then, into the menu and the menu into its place.
	 */
	public void onPostCreate(Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) above.getParent();
		// The view must leave its old parent before setContent can add it to the menu, since a
		// view can have only one parent.
		parent.removeView(above);
		menu.setContent(above);
		parent.addView(menu);
		if (savedInstanceState != null && savedInstanceState.getBoolean(MENU_SHOWING)) {
			menu.show(true);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(MENU_SHOWING, menu.isMenuShowing());
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	public View findViewById(int id) {
		return menu.findViewById(id);
	}

	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		above = view;
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		menu.setMenu(view);
	}

	public void toggle() {
		menu.show(!menu.isMenuShowing());
	}

	public void showContent() {
		menu.show(false);
	}

	public void showMenu() {
		menu.show(true);
	}
}
