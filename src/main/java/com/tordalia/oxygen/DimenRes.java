/*
 * Int constants named for dimensions: default sizes for the wheel view, the actions/content view
 * and page indicators, alert dialog bar heights, indicator paddings and corner radius, header and
 * footer padding, and a few item and progress sizes. Callers receive the literals as compile-time
 * constants.
 */
package com.tordalia.oxygen;

public final class DimenRes
{
	public static final int default_wheelview_item_textsize = 2131296258;

	public static final int default_actionscontentview_spacing = 2131296259;

	public static final int default_actionscontentview_actions_spacing = 2131296260;

	public static final int default_actionscontentview_swiping_edge_width = 2131296261;

	/**
	 * default_pref_swiping_edge_width and default_actionscontentview_swiping_edge_width are
	 * separate entries with adjacent values, 2131296262 and 2131296261, so the two names are not
	 * interchangeable.
	 */
	public static final int default_pref_swiping_edge_width = 2131296262;

	public static final int default_circle_indicator_radius = 2131296263;

	public static final int default_circle_indicator_stroke_width = 2131296264;

	public static final int default_line_indicator_line_width = 2131296265;

	public static final int default_line_indicator_gap_width = 2131296266;

	public static final int default_line_indicator_stroke_width = 2131296267;

	public static final int default_title_indicator_clip_padding = 2131296268;

	public static final int default_title_indicator_footer_line_height = 2131296269;

	public static final int default_title_indicator_footer_indicator_height = 2131296270;

	public static final int default_title_indicator_footer_indicator_underline_padding = 2131296271;

	public static final int default_title_indicator_footer_padding = 2131296272;

	public static final int default_title_indicator_text_size = 2131296273;

	public static final int default_title_indicator_title_padding = 2131296274;

	public static final int default_title_indicator_top_padding = 2131296275;

	public static final int of_alert_dialog_title_height = 2131296276;

	public static final int of_alert_dialog_button_bar_height = 2131296277;

	/**
	 * indicator_corner_radius is declared before indicator_right_padding yet holds the higher
	 * value, 2131296279 against 2131296278.
	 */
	public static final int indicator_corner_radius = 2131296279;

	public static final int indicator_right_padding = 2131296278;

	public static final int indicator_internal_padding = 2131296280;

	public static final int header_footer_left_right_padding = 2131296281;

	public static final int header_footer_top_bottom_padding = 2131296282;

	public static final int acrlayouticon_wh = 2131296283;

	public static final int acrlayoutitem_wh = 2131296284;

	public static final int acrlayout_radiu = 2131296285;

	/**
	 * image_progress_size holds the last value, 2131296286; the class fills every value from
	 * 2131296258 up to it.
	 */
	public static final int image_progress_size = 2131296286;
}
