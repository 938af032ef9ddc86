/*
 * Immutable: the title, icon and target class are fixed by the constructor, and the getters return
 * them unchanged.
 */
package com.tordalia.app.ui.activity.box;

/**
 * One row of the tools-box and 4S menus: its label, its icon and the screen it opens.
 */
public class MenuItem2 {
	private final int title, iconRes;
	private final Class<?> activityClass;

	public MenuItem2(int title, int iconRes, Class<?> activityClass) {
		this.title = title;
		this.iconRes = iconRes;
		this.activityClass = activityClass;
	}

	public int getTitle() {
		return title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}
}
