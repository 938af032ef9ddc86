/*
 * Immutable: all four values are fixed by the constructor and only read back, so a row cannot
 * change after it is created.
 */
package com.tordalia.app.info;

/**
 * A row of the side menu: a selectable entry opening an activity, or a section title.
 */
public class MainMenuItem {
	private final boolean selectable;
	private final int label;
	private final int icon;
	private final Class<?> activityClass;

	/**
	 * label and icon are plain ints; the argument order is selectable, label, icon, then the
	 * activity class.
	 */
	public MainMenuItem(boolean selectable, int label, int icon, Class<?> activityClass) {
		this.selectable = selectable;
		this.label = label;
		this.icon = icon;
		this.activityClass = activityClass;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public int getLabel() {
		return label;
	}

	public int getIcon() {
		return icon;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}
}
