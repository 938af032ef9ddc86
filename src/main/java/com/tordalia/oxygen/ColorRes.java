/*
 * Int constants named for colors: two general light shades, wheel view defaults, page indicator
 * defaults and named light and dark theme colors. Each value is a compile-time constant copied
 * into the classes that read it.
 */
package com.tordalia.oxygen;

public final class ColorRes
{
	public static final int of_blue_light = 2131230739;

	public static final int of_gray_light = 2131230740;

	// wheelview
	public static final int default_wheelview_value_color = 2131230742;

	/**
	 * The item color is declared after the value color but holds the lower value, 2131230741
	 * against 2131230742.
	 */
	public static final int default_wheelview_item_color = 2131230741;

	// view pager indicator
	public static final int default_circle_indicator_fill_color = 2131230743;

	public static final int default_circle_indicator_page_color = 2131230744;

	public static final int default_circle_indicator_stroke_color = 2131230745;

	public static final int default_line_indicator_selected_color = 2131230746;

	public static final int default_line_indicator_unselected_color = 2131230747;

	public static final int default_title_indicator_footer_color = 2131230748;

	public static final int default_title_indicator_selected_color = 2131230749;

	public static final int default_title_indicator_text_color = 2131230750;

	public static final int default_underline_indicator_selected_color = 2131230751;

	// other
	public static final int vpi__background_holo_dark = 2131230731;

	public static final int vpi__background_holo_light = 2131230732;

	public static final int vpi__bright_foreground_holo_dark = 2131230733;

	public static final int vpi__bright_foreground_holo_light = 2131230734;

	public static final int vpi__bright_foreground_disabled_holo_dark = 2131230735;

	public static final int vpi__bright_foreground_disabled_holo_light = 2131230736;

	public static final int vpi__bright_foreground_inverse_holo_dark = 2131230737;

	public static final int vpi__bright_foreground_inverse_holo_light = 2131230738;

	/**
	 * The two theme entries, 2131230826 and 2131230827, lie apart from the rest of the class,
	 * which fills 2131230731 to 2131230751.
	 */
	public static final int vpi__dark_theme = 2131230826;

	public static final int vpi__light_theme = 2131230827;

}
