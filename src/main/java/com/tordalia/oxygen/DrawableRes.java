/*
 * Int constants named for drawables used by alert dialogs, a spinner, a date wheel, progress and
 * HUD displays, pull-to-refresh and tab indicators, plus numbered frame sequences. Each is a
 * compile-time constant copied into its callers, so a changed value needs those callers rebuilt.
 */
package com.tordalia.oxygen;

public final class DrawableRes
{
	public static final int of_btn_blue_light = 2130838238;

	public static final int of_line_gray_light = 2130838239;

	/**
	 * The three bus frames hold consecutive values, 2130837513 to 2130837515, in the same order as
	 * the numbers in their names.
	 */
	public static final int anim_frame_bus_1 = 2130837513;

	public static final int anim_frame_bus_2 = 2130837514;

	public static final int anim_frame_bus_3 = 2130837515;

	/**
	 * default_ptr_flip and default_ptr_rotate share words with the flip and rotate entries in
	 * IdRes but carry their own values.
	 */
	public static final int default_ptr_flip = 2130837924;

	public static final int default_ptr_rotate = 2130837925;

	// spinner
	public static final int of_spinner_inner = 2130838129;

	public static final int of_spinner_inner_indicator = 2130838130;

	// alertdialog
	public static final int of_alert_dialog_bg = 2130838117;

	public static final int of_alert_dialog_btn = 2130838118;

	public static final int of_dialog_alert_icon = 2130838121;

	public static final int of_alert_btn_nomal = 2130838115;

	public static final int of_alert_btn_press = 2130838116;

	/**
	 * The alert button states are declared nomal, press, disable, while their values run disable
	 * 2130838114, nomal 2130838115, press 2130838116.
	 */
	public static final int of_alert_btn_disable = 2130838114;

	public static final int of_alert_listitem_selector = 2130838119;

	// datewheelpanel
	public static final int of_datewheel_select = 2130838120;

	// progress
	public static final int of_progress_car_indicator = 2130838125;

	public static final int of_progress_indicator = 2130838127;

	public static final int of_progress_hud_bg = 2130838126;

	public static final int of_hud_checkmark = 2130838122;

	public static final int of_hud_indicator = 2130838123;

	public static final int indicator_arrow = 2130838071;

	public static final int indicator_bg_bottom = 2130838072;

	public static final int indicator_bg_top = 2130838073;

	public static final int of_listitem_select_bg = 2130838124;

	public static final int cxz_common_waiting_01 = 2130837714;

	public static final int cxz_common_waiting_02 = 2130837715;

	public static final int cxz_common_waiting_03 = 2130837716;

	/**
	 * The tab entries run without gaps from 2130838221 to 2130838227 in declaration order.
	 */
	public static final int vpi__tab_indicator = 2130838221;

	public static final int vpi__tab_selected_focused_holo = 2130838222;

	public static final int vpi__tab_selected_holo = 2130838223;

	public static final int vpi__tab_selected_pressed_holo = 2130838224;

	public static final int vpi__tab_unselected_focused_holo = 2130838225;

	public static final int vpi__tab_unselected_holo = 2130838226;

	public static final int vpi__tab_unselected_pressed_holo = 2130838227;

}
