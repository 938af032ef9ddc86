package com.base.app.res;

/**
 * Attribute sets read by the chat views, each sorted by attribute id.
 */
public final class Styleable {
	/** ChatActionBar: 0 is the bar's title (android:title). */
	public static final int[] ActionBar = { android.R.attr.title };
}
