package com.tordalia.app.ui.activity.box;

/**
 * One sliding-menu entry: its title, icon and the screen it opens.
 */
public class MenuItem2 {
	private int title;
	private int iconRes;
	private Class<?> activityClass;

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
