/*
 * Int constants named for layouts: a progress HUD, alert and list dialogs, a download
 * notification, date and time pickers, a web view, horizontal and vertical pull-to-refresh headers
 * and a sliding menu, each copied into callers as a compile-time constant.
 */
package com.tordalia.oxygen;

public final class LayoutRes
{
	public static final int of_progress_hud = 2130903184;

	public static final int of_alert_dialog = 2130903176;

	public static final int of_alert_list_dialog = 2130903178;

	public static final int of_alert_list_defalutitem = 2130903177;

	public static final int of_download_notify = 2130903179;

	public static final int of_picker_date = 2130903180;

	public static final int of_picker_datetime = 2130903181;

	public static final int of_picker_month = 2130903182;

	public static final int of_picker_time = 2130903183;

	public static final int of_webview = 2130903185;

	// pull
	public static final int pull_to_refresh_header_horizontal = 2130903208;

	public static final int pull_to_refresh_header_vertical = 2130903209;

	public static final int slidingmenumain = 2130903240;
}
