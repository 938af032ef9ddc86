/*
 * Int constants named for view and option ids: pull-to-refresh modes and animation styles, sliding
 * menu placement options, actions/content view options, dialog panels and buttons, HUD, web view
 * and download notification views, and date and time picker fields. content and slidingmenumain
 * also appear in AttrRes and LayoutRes with different values, so the class prefix decides which
 * one is meant.
 */
package com.tordalia.oxygen;

public final class IdRes
{
	// pull
	public static final int pullFromStart = 2131361800;

	public static final int pullFromEnd = 2131361801;

	public static final int both = 2131361802;

	/**
	 * disabled is declared after pullFromStart, pullFromEnd and both, but holds the lowest pull
	 * value, 2131361799.
	 */
	public static final int disabled = 2131361799;

	public static final int manualOnly = 2131361803;

	public static final int pullDownFromTop = 2131361804;

	public static final int pullUpFromBottom = 2131361805;

	public static final int rotate = 2131361806;

	public static final int flip = 2131361807;

	// slidemenu
	public static final int fullscreen = 2131361811;

	public static final int top = 2131361812;

	public static final int margin = 2131361810;

	public static final int left = 2131361808;

	public static final int right = 2131361809;

	/**
	 * slidingmenumain sits at 2131362633, far from the values of its neighbours, which stay near
	 * 2131361808 to 2131361816.
	 */
	public static final int slidingmenumain = 2131362633;

	public static final int none = 2131361816;

	public static final int bottom = 2131361813;

	public static final int right_offset = 2131361814;

	// actionscontentview
	public static final int actions_width = 2131361815;

	public static final int actions = 2131361817;

	public static final int content = 2131361818;

	public static final int full = 2131361819;

	public static final int edge = 2131361820;

	public static final int triangle = 2131361821;

	public static final int underline = 2131361822;

	public static final int beginning = 2131361823;

	public static final int end = 2131361825;

	public static final int middle = 2131361824;

	/** 滑动布局 */
	public static final int slidmenu_selected_view = 2131361826;

	public static final int gridview = 2131361827;

	/**
	 * webview here and webView further down differ only in case and carry different values,
	 * 2131361828 and 2131362420.
	 */
	public static final int webview = 2131361828;

	public static final int scrollview = 2131361829;

	/** Message for dialog */
	public static final int message = 2131362399;

	public static final int icon = 2131361918;

	public static final int titleDivider = 2131362397;

	public static final int alertTitle = 2131362396;

	public static final int parentPanel = 2131362393;

	public static final int topPanel = 2131362394;

	public static final int title_template = 2131362395;

	public static final int contentPanel = 2131362398;

	public static final int customPanel = 2131362400;

	public static final int buttonPanel = 2131362401;

	public static final int button2 = 2131362402;

	public static final int button3 = 2131362403;

	/**
	 * The dialog buttons are declared 2, 3, 1 and valued in that order, so button1 holds the
	 * highest value, 2131362404.
	 */
	public static final int button1 = 2131362404;

	public static final int alert_item_txt = 2131362405;

	public static final int alertprogress = 2131362406;

	public static final int alertlist = 2131362407;

	public static final int hud_progress = 2131362416;

	public static final int hud_checkmark = 2131362417;

	public static final int webView = 2131362420;

	public static final int weblayout = 2131362419;

	public static final int hud_protext = 2131362418;

	public static final int notify_title = 2131362409;

	public static final int notify_state = 2131362410;

	public static final int notify_processbar = 2131362411;

	public static final int noitfy_icon = 2131362408;

	/** Year picker */
	public static final int year = 2131361941;

	/**
	 * month through mins run from 2131362412 to 2131362415, apart from year at 2131361941.
	 */
	public static final int month = 2131362412;

	public static final int day = 2131362413;

	public static final int hour = 2131362414;

	public static final int mins = 2131362415;

	public static final int fl_inner = 2131362490;

	// pull_to_refresh
	public static final int pull_to_refresh_image = 2131362491;

	public static final int pull_to_refresh_progress = 2131362492;

	public static final int pull_to_refresh_text = 2131362493;

	public static final int pull_to_refresh_sub_text = 2131362494;

	public static final int progressBar = 2131362094;

}
