/*
 * Six int constants named for default flags of a shadow and of circle, line, title and underline
 * indicators, valued consecutively from 2131623936.
 */
package com.tordalia.oxygen;

public final class BoolRes
{
	public static final int default_pref_show_shadow = 2131623936;

	public static final int default_circle_indicator_centered = 2131623937;

	public static final int default_circle_indicator_snap = 2131623938;

	public static final int default_line_indicator_centered = 2131623939;

	public static final int default_title_indicator_selected_bold = 2131623940;

	public static final int default_underline_indicator_fades = 2131623941;

}
