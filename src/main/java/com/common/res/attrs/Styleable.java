package com.common.res.attrs;

/**
 * Attribute sets read by the app's compound views, each sorted by attribute id.
 */
public final class Styleable {
	/** SettingItem: 0 is the row's title (android:title). */
	public static final int[] SettingItemView = { android.R.attr.title };
}
