/*
 * Everything one tab needs: the tag that names it, its label, its normal and selected icons, and
 * the fragment class with its arguments.
 */
package com.tordalia.client.ui.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** One tab: its label, icons and the fragment it shows. */
class TabInfo {
	final TabFragmentActivity activity;
	final String tag, text;
	final int iconRes, selectedIconRes;
	final Class<?> fragmentClass;
	final Bundle args;
	/**
	 * The only field that can change: it is null until a fragment is assigned, while the rest is
	 * fixed at construction.
	 */
	Fragment fragment;

	TabInfo(TabFragmentActivity activity, String tag, String text, int iconRes, int selectedIconRes, Class<?> fragmentClass, Bundle args) {
		this.activity = activity;
		this.tag = tag;
		this.text = text;
		this.iconRes = iconRes;
		this.selectedIconRes = selectedIconRes;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
